/*
 * Records the device's push token, model name and Wi-Fi IP address, plus the saved language, in
 * static fields, then wires the Login and Upload buttons. It starts the AppNotification service
 * and, when the network is up, fires three independent Retrofit calls whose callbacks may complete
 * in any order. The settings call only writes ad preferences, the language call fills the
 * horizontal list, and the category call fills the vertical list and hides the progress GIF. Taps
 * come back through LanguageClickListener, which saves the choice and reloads categories, and
 * CategoryListClickListner, which opens Places_Activity.
 */
package com.allebex.worldtour.Activity.New;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.iid.FirebaseInstanceId;
import com.allebex.worldtour.Adapter.New.LanguageViewAdapter;
import com.allebex.worldtour.Adapter.New.WImageAdapter;
import com.allebex.worldtour.Model.Category.CategoryExample;
import com.allebex.worldtour.Model.Language.LanguageExample;
import com.allebex.worldtour.Model.TandC.SettingData;
import com.allebex.worldtour.Model.TandC.SettingExample;
import com.allebex.worldtour.R;
import com.allebex.worldtour.Utils.ApiHandler;
import com.allebex.worldtour.Utils.Constants;
import com.allebex.worldtour.Utils.PreferenceHelper;
import com.allebex.worldtour.Utils.SessionManager;
import com.allebex.worldtour.itemclicklistener.CategoryListClickListner;
import com.allebex.worldtour.itemclicklistener.LanguageClickListener;
import com.allebex.worldtour.services.AppNotification;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher screen. It stores the ad settings, lists the languages and the categories, and
 * opens a category's places, Login, Upload once logged in, or the place a notification names.
 */
public class Home_Activity extends AppCompatActivity implements LanguageClickListener, CategoryListClickListner {

    /**
     * The device values that Login and Register send.
     */
    public static String Token = "", IPaddress = "", Devicename = "";
    /**
     * Chosen language id, "en" when nothing was saved; LanguageClicked replaces it, and being
     * static it outlives this instance and is readable from any class.
     */
    public static String lang_id = "";
    public static InterstitialAd mInterstitialAd;

    Constants mConstants = new Constants();
    RecyclerView recycler_language, recycler_category;
    Button btn_login, btn_upload;
    GifImageView progressbar;
    SessionManager sessionManager;

    /**
     * Delegates to Login_Activity's check; onCreate uses the result to choose between making the
     * three calls and showing an alert.
     */
    public static boolean isInternetAvailable(Context context) {
        return Login_Activity.isInternetAvailable(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_);
        mConstants.getstatusbar(getWindow());
        sessionManager = new SessionManager(this);

        // getToken() can return null while the token is still being generated, so Token may end up
        // null rather than the empty default.
        Token = FirebaseInstanceId.getInstance().getToken();
        Devicename = Build.MODEL;
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        IPaddress = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
        // Falls back to "en" on first launch, before any language tap has stored a value.
        lang_id = PreferenceHelper.getString(Constants.Langid, "en");

        progressbar = findViewById(R.id.progressbar);
        btn_login = findViewById(R.id.btn_login);
        btn_upload = findViewById(R.id.btn_upload);
        recycler_language = findViewById(R.id.recycler_language);
        recycler_category = findViewById(R.id.recycler_category);
        // Languages scroll sideways in one row while categories stack vertically.
        recycler_language.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_category.setLayoutManager(new LinearLayoutManager(this));

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home_Activity.this, Login_Activity.class));
            }
        });
        // This only ever makes the button visible; when not logged in it keeps the visibility it
        // was inflated with.
        if (sessionManager.isLoggedIn()) {
            btn_upload.setVisibility(View.VISIBLE);
        }
        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home_Activity.this, Upload_data_Activity.class));
            }
        });

        // Runs on every onCreate; Android keeps a single instance of a running service and just
        // delivers the new start request to it.
        startService(new Intent(this, AppNotification.class));
        // Handles the launch intent; onNewIntent covers an existing instance receiving the intent
        // instead.
        openNotifiedPlace(getIntent());

        // Offline, none of the calls is made and nothing retries later; the progress GIF stays
        // hidden because GetCategory is never reached.
        if (isInternetAvailable(this)) {
            GetSettings();
            GetLanguage();
            GetCategory();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses the passed intent directly, since getIntent() would still return the launch intent
        // here.
        openNotifiedPlace(intent);
    }

    /**
     * A notification's intent names a place: its details open over this screen.
     */
    private void openNotifiedPlace(Intent intent) {
        // Reads the lowercase "info_id" key but forwards it as "Info_id"; Image is sent empty
        // because the notification carries no picture.
        if (intent.getStringExtra("info_id") != null) {
            Intent details = new Intent(this, Places_Details_Activity.class);
            details.putExtra("Info_id", intent.getStringExtra("info_id"));
            details.putExtra("Name", intent.getStringExtra("name"));
            details.putExtra("Image", "");
            startActivity(details);
        }
    }

    private void GetSettings() {
        // Results go to PreferenceHelper rather than to views, so ad code elsewhere can read them
        // after this screen is gone.
        ApiHandler.getApiService(Constants.BaseURL).TandC("").enqueue(new Callback<SettingExample>() {
            @Override
            public void onResponse(Call<SettingExample> call, Response<SettingExample> response) {
                // Only 200 counts; any other code, such as 500, leaves previously stored ad
                // preferences as they were.
                if (response.code() == 200) {
                    SettingData data = response.body().getData();
                    PreferenceHelper.putString(Constants.app_ads, data.getAppAdsType());
                    PreferenceHelper.putString(Constants.banner, data.getAdsList().getBanner());
                    PreferenceHelper.putString(Constants.full, data.getAdsList().getFullScreen());
                }
            }

            @Override
            public void onFailure(Call<SettingExample> call, Throwable t) {
                Log.d("settings", String.valueOf(t.getMessage()));
            }
        });
    }

    private void GetLanguage() {
        // On failure or a non-200 code the language row is simply left empty.
        ApiHandler.getApiService(Constants.BaseURL).GetLanguage("").enqueue(new Callback<LanguageExample>() {
            @Override
            public void onResponse(Call<LanguageExample> call, Response<LanguageExample> response) {
                if (response.code() == 200) {
                    recycler_language.setAdapter(new LanguageViewAdapter(response.body().getData(), Home_Activity.this));
                }
            }

            @Override
            public void onFailure(Call<LanguageExample> call, Throwable t) {
                Log.d("languages", String.valueOf(t.getMessage()));
            }
        });
    }

    private void GetCategory() {
        // Shown before the request and hidden in both callbacks; a repeat call from
        // LanguageClicked shows it again, and the new adapter replaces the old list.
        progressbar.setVisibility(View.VISIBLE);
        ApiHandler.getApiService(Constants.BaseURL).GetCategory("").enqueue(new Callback<CategoryExample>() {
            @Override
            public void onResponse(Call<CategoryExample> call, Response<CategoryExample> response) {
                // Stops before touching views or building a dialog for an activity that is already
                // going away.
                if (isFinishing()) {
                    return;
                }
                progressbar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    recycler_category.setAdapter(new WImageAdapter(response.body().getData(), Home_Activity.this));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Home_Activity.this);
                    builder.setMessage("Error");
                    builder.show();
                }
            }

            @Override
            public void onFailure(Call<CategoryExample> call, Throwable t) {
                // A network failure only hides the GIF and logs, with no message to the user.
                progressbar.setVisibility(View.GONE);
                Log.d("categories", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void LanguageClicked(String language_id, String language_name) {
        // Saved in both the static field and preferences, so the next launch reads it back at
        // onCreate; then categories are requested again.
        lang_id = language_id;
        PreferenceHelper.putString(Constants.Langid, language_id);
        GetCategory();
    }

    @Override
    public void CategoryListClickListner(String cat_id, String name) {
        // Uses the same "Category_id" and "name" extras that InfoRelated_Adapter sends.
        Intent intent = new Intent(Home_Activity.this, Places_Activity.class);
        intent.putExtra("Category_id", cat_id);
        intent.putExtra("name", name);
        startActivity(intent);
    }
}
