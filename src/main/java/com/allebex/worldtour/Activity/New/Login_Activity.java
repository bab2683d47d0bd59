/*
 * Runs the sign-in screen: it gathers device details, checks the typed mobile number and password,
 * and posts them to the backend's login endpoint through Retrofit. On start it asks for
 * phone-state and storage permissions. When all three are already granted, it saves the device
 * identifier and Firebase token in preferences, and the login and forgot-password requests later
 * read the identifier from there. A successful reply stores the user's id and name, marks the
 * session as logged in and opens Home_Activity, while other replies and failures show an alert.
 * Icons and text links lead to registration, the home screen and password recovery.
 */
package com.allebex.worldtour.Activity.New;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.allebex.worldtour.Model.Login.Login_Example;
import com.allebex.worldtour.R;
import com.allebex.worldtour.Utils.ApiHandler;
import com.allebex.worldtour.Utils.PreferenceHelper;
import com.allebex.worldtour.Utils.SessionManager;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login_Activity extends AppCompatActivity {
    ImageView img_register;
    TextView ed_login_mobile_number;
    TextView ed_login_password;
    Button btn_login;
    TextView txt_register;
    ImageView img_home;
    TextView txt_frgtpwd;
    GifImageView progressbar;
    TelephonyManager telephonyManager;
    /**
     * Holds the logged-in flag that a successful reply sets alongside the preference flags.
     */
    SessionManager sessionManager;
    /**
     * Filled only when all three permissions are already granted at start; otherwise it stays
     * empty, as does imei_id.
     */
    public String token = "";
    public String imei_id = "";

    /**
     * Reports a usable connection only when an active network exists and is both available and
     * connected. No active network (null info) gives false.
     */
    public static boolean isInternetAvailable(Context context) {

        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();

        if (info == null) {

            return false;
        } else {
            if (info.isAvailable() && info.isConnected()) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_);

        sessionManager = new SessionManager(this);
        progressbar=findViewById(R.id.progressbar);
        img_register=findViewById(R.id.img_register);
        ed_login_mobile_number=findViewById(R.id.ed_login_mobile_number);
        ed_login_password=findViewById(R.id.ed_login_password);
        btn_login=findViewById(R.id.btn_login);
        img_home=findViewById(R.id.img_home);
        txt_frgtpwd=findViewById(R.id.txt_frgtpwd);

        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Called once from onCreate; it stores the identifier only if the permissions are already
        // granted at that moment.
        isStoragePermissionGranted();

        img_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Login_Activity.this,Register_Activity.class);
                startActivity(i);

            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginUser();

            }
        });

        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Login_Activity.this,Home_Activity.class);
                startActivity(i);
                finish();
            }
        });

        txt_frgtpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Login_Activity.this,Forgot_Password.class);
                startActivity(i);
            }
        });
    }

    private void LoginUser() {
        // Both fields are trimmed, so surrounding spaces do not count toward the length checks.
        String login_mobile = ed_login_mobile_number.getText().toString().trim();
        String login_password = ed_login_password.getText().toString().trim();
        // Token, IP address and device name are read from Home_Activity's static fields at the
        // moment of the click.
        String tokenid = Home_Activity.Token;
        String ipadress = Home_Activity.IPaddress;
        String devicename = Home_Activity.Devicename;
        String imei_no = PreferenceHelper.getString("imei_no", "");

        int l = login_mobile.length();
        // Checks run in order and stop at the first failure: the mobile number must be exactly ten
        // characters, then the password must be non-empty, then at least six characters. For
        // example, "abc12" (5) gets the minimum-length toast, while "abc123" (6) is sent.
        if (l != 10) {
            Toast.makeText(getApplicationContext(), "Enter valid mobile number", Toast.LENGTH_SHORT).show();
        } else if (login_password.length() <= 0) {
            Toast.makeText(getApplicationContext(), "Enter password", Toast.LENGTH_SHORT).show();
        } else if (login_password.length() <= 5) {
            Toast.makeText(getApplicationContext(), "Password minimum length is 6", Toast.LENGTH_SHORT).show();
        }
        else {

            LoginAPi(login_mobile,login_password,imei_no,tokenid,ipadress,devicename);
        }
    }

    private void LoginAPi(String login_mobile, String login_password, String imei_no, String tokenid, String ipadress, String devicename) {
        if (isInternetAvailable(Login_Activity.this)) {
            // Shown here and hidden in both callbacks; the offline branch never shows it.
            progressbar.setVisibility(View.VISIBLE);
            Call<Login_Example> responseCall = ApiHandler.getApiService("https://backend.example/m1/travel/api/").login(passParameter(login_mobile, login_password, imei_no, tokenid, ipadress, devicename));
            responseCall.enqueue(new Callback<Login_Example>() {
                @Override
                public void onResponse(Call<Login_Example> call, Response<Login_Example> response) {
                    // Stops if the activity is finishing, because the views and dialog below need
                    // a live screen.
                    if (isFinishing()) {
                        return;
                    }
                    progressbar.setVisibility(View.GONE);
                    Log.e("Response :",""+ response.message());

                    if (response.code()==200) {


                        // The body carries its own status, and only 200 there counts as a login.
                        // Any other value shows the server's message in a dialog.
                        if (response.body().getStatus() == 200) {

                            PreferenceHelper.putString("id", response.body().getData().getId() + "");
                            PreferenceHelper.putString("username", response.body().getData().getName());

                            Log.e("response", "" + response.body());

                            // Login state is recorded three ways: two preference booleans and the
                            // SessionManager flag.
                            PreferenceHelper.putBoolean("Login", true);
                            PreferenceHelper.putBoolean("boolean",true);
                            sessionManager.setLogin(true);
                            Intent i=new Intent(Login_Activity.this,Home_Activity.class);
                            startActivity(i);
                            // The toast is raised after finish() is requested; finish only
                            // schedules destruction, so the message still shows.
                            finish();
                            Toast.makeText(Login_Activity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }else {
                            Log.e("response", "" + response.body());
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Login_Activity.this);
                            alertDialog.setMessage(response.body().getMessage());
                            alertDialog.show();
                        }
                    } else {

                        Log.e("response", "" + response.body());
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Login_Activity.this);
                        // error responses usually carry no parsed body
                        alertDialog.setMessage(response.body() != null ? response.body().getMessage() : response.message());
                        alertDialog.show();
                    }
                }

                @Override
                public void onFailure(Call<Login_Example> call, Throwable t) {
                    if (isFinishing()) {
                        return;
                    }
                    progressbar.setVisibility(View.GONE);
                    // Network or conversion failures, such as an unreachable host, end here with a
                    // generic message.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Login_Activity.this);
                    alertDialog.setMessage("Error");
                    alertDialog.show();
                }
            });

        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Login_Activity.this);
            alertDialog.setMessage("Check your Internet Connectivity");
            alertDialog.show();
        }
    }

    /**
     * Builds the form fields, sending the Home_Activity token as device_id and the IP address as
     * device_ip.
     */
    private Map<String, String> passParameter(String login_mobile, String login_password, String imei_no, String tokenid, String ipadress, String devicename) {
        Map<String, String> map = new HashMap<>();

        map.put("mobile_no", login_mobile);
        map.put("password", login_password);
        map.put("imei_no", imei_no);
        map.put("device_id", tokenid);
        map.put("device_ip", ipadress);


        // Logs only the key names, so the typed values do not reach the log.
        Log.d("Logindata ", map.keySet().toString());

        return map;
    }

    /**
     * On Android 6.0 (API 23) and later, checks the phone-state, write-storage and read-storage
     * permissions. Below that it does nothing, so any saved identifier is left as it is.
     */
    private void isStoragePermissionGranted() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    ) {

                // With all three granted, reads the device identifier and the current Firebase
                // token and saves them under "imei_no" and "gcm_id".
                imei_id = telephonyManager.getDeviceId();
                token = FirebaseInstanceId.getInstance().getToken();
                PreferenceHelper.putString("imei_no", imei_id);
                PreferenceHelper.putString("gcm_id", token);
            } else {

                // Requests all three permissions together, with request code 0, when the rationale
                // flag is false for at least one of them.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)
                        || !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        ) {

                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            },
                            0);
                }

            }
        }
    }
    // Sends the app to the home screen and ends the process.
    @Override
    public void onBackPressed()
    {
        // Builds a launcher intent so that the device home screen comes to the front before this
        // activity finishes.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
        finish();
        System.exit(0);
    }
}
