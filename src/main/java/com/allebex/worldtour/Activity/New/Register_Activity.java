/*
 * Registers a new account from a form screen: on creation it binds the views, routes their clicks
 * to one listener and, when phone and storage permissions are already granted, saves the device id
 * and messaging token to preferences. Pressing register runs the field checks in a fixed order
 * and, if all pass, posts the form asynchronously together with device details held as static
 * values on Home_Activity. A 200 reply stores the returned user id, name and imei under preference
 * keys that ResetPassword later reads, marks the session logged in and moves to the home screen.
 */
package com.allebex.worldtour.Activity.New;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.allebex.worldtour.Model.Registeration.MmofRegistrationExample;
import com.allebex.worldtour.R;
import com.allebex.worldtour.Utils.ApiHandler;
import com.allebex.worldtour.Utils.Constants;
import com.allebex.worldtour.Utils.PreferenceHelper;
import com.allebex.worldtour.Utils.SessionManager;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Register_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Only the views looked up in init are non-null; any other field listed here stays null.
     */
    EditText ed_registration_username, ed_registration_email, ed_register_password, ed_register_confirm_password, ed_register_mobile, ed_register_refer_code;
    TextView txt_login, txtTermandCond;
    Button btn_register;
    CheckBox cb_register_terms_conditions;
    TelephonyManager telephonyManager;
    public String token = "";
    public String imei_id = "";
    /**
     * Set from the password field on each register attempt, so it holds the value from the latest
     * attempt.
     */
    String Password;
    SessionManager sessionManager;
    ImageView img_register, img_home;
    GifImageView progressbar;

    Constants mConstants=new Constants();
    String referral="";
    /**
     * Mirrors the terms checkbox; it is flipped only in onClick, and RegisterUser refuses to
     * submit while it is false.
     */
    boolean agree=false;
    ProgressDialog pd = null;

    /**
     * True only when an active network exists and is both available and connected; a null active
     * network returns false before the other two checks run.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isAvailable() && manager.getActiveNetworkInfo().isConnected());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        mConstants.getstatusbar(getWindow());
        sessionManager = new SessionManager(this);
        init();
        // Runs after init so the permission prompt appears over a fully bound layout.
        isStoragePermissionGranted();
    }
    /**
     * Below API 23 nothing is read or stored. If any of the three permissions is missing, all
     * three are requested with request code 0, unless rationale should be shown for every one of
     * them, in which case nothing is requested. The device id and token are stored only when all
     * three are already granted, so a first launch that triggers the request stores nothing here.
     */
    private void isStoragePermissionGranted() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                if (!(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE))||
                        !(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))||
                        !(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE))) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE }, 0);
                }
            } else {
                imei_id = telephonyManager.getDeviceId();
                token = FirebaseInstanceId.getInstance().getToken();
                // RegisterUser reads this key back, falling back to an empty string when this
                // branch did not run.
                PreferenceHelper.putString("imei_no", imei_id);
                PreferenceHelper.putString("gcm_id", token);
            }
        }
    }

    private void init() {
        ed_register_refer_code = findViewById(R.id.ed_register_refer_code);
        ed_registration_username = findViewById(R.id.ed_registration_username);
        ed_register_mobile = findViewById(R.id.ed_register_mobile);
        ed_register_password = findViewById(R.id.ed_register_password);
        ed_register_confirm_password = findViewById(R.id.ed_register_confirm_password);
        txtTermandCond = findViewById(R.id.txtTermandCond);
        btn_register = findViewById(R.id.btn_register);
        cb_register_terms_conditions = findViewById(R.id.cb_register_terms_conditions);
        img_register = findViewById(R.id.img_register);
        img_home = findViewById(R.id.img_home);
        progressbar = findViewById(R.id.progressbar);


        // Every listener is this activity, so onClick tells the sources apart by view id.
        btn_register.setOnClickListener(this);
        cb_register_terms_conditions.setOnClickListener(this);
        txtTermandCond.setOnClickListener(this);
        img_home.setOnClickListener(this);
        img_register.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btn_register:
                RegisterUser();
                break;
            // The flag and the box move together: a first click that checks the box sets agree to
            // true, and the next click, which unchecks it, finds agree true and clears it.
            case R.id.cb_register_terms_conditions:
                if (agree==true) {
                    agree=false;
                }else if(((CheckBox) view).isChecked()){
                    agree=true;
                }
                break;
            case R.id.img_home:
              // finish() removes this screen so back does not return to the form.
              startActivity(new Intent(Register_Activity.this, Home_Activity.class));
                finish();
                break;
            case R.id.img_register:
                startActivity(new Intent(Register_Activity.this, Login_Activity.class));
                finish();
                break;
        }
    }
    /**
     * Checks run in order and only the first failure is shown as a toast. For example, a 10-digit
     * number with password "abcde" stops at the length check, because 5 <= 5, while "abcdef"
     * passes it. Only when every check passes is a request sent.
     */
    private void RegisterUser(){
        final String Username = ed_registration_username.getText().toString().trim();
        final String Mobileno = ed_register_mobile.getText().toString().trim();
        Password= ed_register_password.getText().toString().trim();
        String Confirm = ed_register_confirm_password.getText().toString().trim();
        // Token, IP address and device name come from static fields on Home_Activity, not from
        // this screen.
        String strtoken =  Home_Activity.Token;
        String strIPadress =  Home_Activity.IPaddress;
        String strdevicename =  Home_Activity.Devicename;
        String imeino = PreferenceHelper.getString("imei_no","");

        if (Username.length() <= 0) {
            Toast.makeText(getApplicationContext(), "Enter Username", Toast.LENGTH_SHORT).show();
        } else if(Mobileno.length()!=10){
            Toast.makeText(getApplicationContext(), "Enter valid mobile number", Toast.LENGTH_SHORT).show();
        }else if(Password.length()<=0){
            Toast.makeText(getApplicationContext(), "Enter password", Toast.LENGTH_SHORT).show();
        }else if(Password.length()<=5){
            Toast.makeText(getApplicationContext(), "Password minimum length is 6", Toast.LENGTH_SHORT).show();
        }else if(!Confirm.equals(Password)){
            Toast.makeText(getApplicationContext(), "Password not matched", Toast.LENGTH_SHORT).show();
        }else if(!agree){
            Toast.makeText(getApplicationContext(), "Accept the terms and conditions", Toast.LENGTH_SHORT).show();
        }else {
           // Prefixing "" only converts the values to strings; they are already non-null strings
           // from getText().
           Registration("" + Username, "" + Mobileno, "" + Password,imeino, strtoken, strIPadress,strdevicename);
        }

    }

    private void Registration(String Name, String Mobileno, String Password,String Imeinumber, String GcmID, String IPdress,String Devicename) {
        // Without a connection no request is made and only a dialog is shown.
        if (isInternetAvailable(Register_Activity.this)) {
            progressbar.setVisibility(View.VISIBLE);
            // enqueue makes the call asynchronous, so both callbacks run later on the main thread
            // while the progress bar stays visible.
            Call<MmofRegistrationExample> call = ApiHandler.getApiService("https://api.worldtour.example/m1/travel/api/")
                    .Registration(passParameter(Name,Mobileno,Password,Imeinumber,GcmID,IPdress,Devicename));
            call.enqueue(new Callback<MmofRegistrationExample>() {
                @Override
                public void onResponse(Call<MmofRegistrationExample> call, Response<MmofRegistrationExample> response) {
                    // The activity may be closing by the time the reply arrives, and showing
                    // dialogs or changing views then would be useless or fail, so the callback
                    // stops here.
                    if (isFinishing()) {
                        return;
                    }
                    progressbar.setVisibility(View.GONE);
                    Log.e("Response :", "" + response.message());
                    if (response.code() == 200) {
                            Log.e("response", "" + response.body());
                            // These keys are read by ResetPassword to build its request, so their
                            // names must stay in step with that screen.
                            PreferenceHelper.putString("id", "" + response.body().getData().getId());
                            PreferenceHelper.putString("username",response.body().getData().getName());
                            PreferenceHelper.putString("imei_no",String.valueOf(response.body().getData().getImeiNo()));

                                Log.e("response", "" + response.body());
                                // Both flags are set alongside the session manager; other screens
                                // may check any of these three login markers.
                                PreferenceHelper.putBoolean("Login", true);
                                PreferenceHelper.putBoolean("boolean",true);
                                sessionManager.setLogin(true);
                                Intent i = new Intent(Register_Activity.this, Home_Activity.class);
                                startActivity(i);
                                finish();
                                // The toast uses the application window, so it still shows after
                                // finish().
                                Toast.makeText(Register_Activity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e("response", "" + response.body());
                        AlertDialog.Builder builder = new AlertDialog.Builder(Register_Activity.this);
                        // error responses carry no parsed body
                        builder.setMessage(response.body() != null ? response.body().getMessage() : response.message());
                        builder.show();
                    }
                }

                @Override
                public void onFailure(Call<MmofRegistrationExample> call, Throwable t) {
                    if (isFinishing()) {
                        return;
                    }
                    progressbar.setVisibility(View.GONE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Register_Activity.this);
                    builder.setMessage("Error");
                    builder.show();
                }
            });


        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(Register_Activity.this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }

    /**
     * Maps each argument to the form field name the server expects; the messaging token is sent
     * under device_id.
     */
    private Map<String, String> passParameter(String Name, String Mobileno, String Password,String Imeinumber, String GcmID, String IPdress,String Devicename) {
        Map<String, String> params = new HashMap<>();
        params.put("name", Name);
        params.put("mobile_no", Mobileno);
        params.put("password", Password);
        params.put("imei_no", Imeinumber);
        params.put("device_id", GcmID);
        params.put("device_ip", IPdress);
        params.put("device_model", Devicename);
        // only the keys are logged so the password stays out of the log
        Log.e("Map", params.keySet().toString());
        return params;
    }
}
