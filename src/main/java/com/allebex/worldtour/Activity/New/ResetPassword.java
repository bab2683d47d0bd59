/*
 * Sets a new password for the user whose id registration saved in preferences. The button checks
 * that the entered password is non-empty and at least six characters long, then posts it
 * asynchronously with the stored user id and imei. A 200 reply shows a success dialog whose only
 * way out leads to the login screen, while other replies and failures show a plain error dialog.
 */
package com.allebex.worldtour.Activity.New;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.allebex.worldtour.Model.Reset_pwd.Reset_Pwd_Example;
import com.allebex.worldtour.R;
import com.allebex.worldtour.Utils.ApiHandler;
import com.allebex.worldtour.Utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPassword extends AppCompatActivity {
    EditText ed_frgt_password;
    Button btn_login;
    GifImageView progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ed_frgt_password=findViewById(R.id.ed_frgt_password);
        btn_login=findViewById(R.id.btn_login);
        progressbar = findViewById(R.id.progressbar);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so spaces count toward the six-character minimum.
                String Password = ed_frgt_password.getText().toString();
                if (Password.equals("")) {
                    Toast.makeText(ResetPassword.this, "Enter Password", Toast.LENGTH_SHORT).show();
                }else if(Password.length()<=5){
                    Toast.makeText(getApplicationContext(), "Password minimum length is 6", Toast.LENGTH_SHORT).show();
                } else {
                    ResetPWD_api(Password);
                }
            }
        });

    }
    private void ResetPWD_api(String password) {
        // Uses the connectivity check defined on Home_Activity.
        if (Home_Activity.isInternetAvailable(ResetPassword.this)) {
            Call<Reset_Pwd_Example> call = ApiHandler.getApiService("https://api.worldtour.example/m1/travel/api/")
                    .Reset_Pwd(passParameter(password));
            call.enqueue(new Callback<Reset_Pwd_Example>() {
                @Override
                public void onResponse(Call<Reset_Pwd_Example> call, Response<Reset_Pwd_Example> response) {
                    // The activity may already be closing when the reply arrives, so the callback
                    // stops before touching views or showing dialogs.
                    if (isFinishing()) {
                        return;
                    }
                    Log.e("Response :", "" + response.message());
                    progressbar.setVisibility(View.GONE);
                    if (response.code() == 200) {
                        // The server's message becomes the title of the success dialog.
                        String Responsstatus = response.body().getMessage();
                            SweetAlertDialog pDialog = new SweetAlertDialog(ResetPassword.this, SweetAlertDialog.SUCCESS_TYPE);
                            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                            pDialog.setTitleText(Responsstatus);
                            // Not cancelable, so the confirm button is the only way to close it,
                            // and it always leads to the login screen.
                            pDialog.setCancelable(false);
                            pDialog.setConfirmButton("Yes", new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    Intent LoginAct=new Intent(ResetPassword.this, Login_Activity.class);
                                    startActivity(LoginAct);
                                    // Finishing keeps the reset form out of the back stack once
                                    // the password has changed.
                                    finish();
                                }
                            });
                            pDialog.show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ResetPassword.this);
                        builder.setMessage("Error");
                        builder.show();
                    }
                }

                @Override
                public void onFailure(Call<Reset_Pwd_Example> call, Throwable t) {
                    if (isFinishing()) {
                        return;
                    }
                    progressbar.setVisibility(View.GONE);
                    Log.d("voucherlisterroe", "" + t.getMessage());
                    AlertDialog.Builder builder = new AlertDialog.Builder(ResetPassword.this);
                    builder.setMessage("Error");
                    builder.show();
                }
            });


        } else {

            // Hidden here too so every outcome leaves the progress bar hidden.
            progressbar.setVisibility(View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(ResetPassword.this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }


    private Map<String, String> passParameter(String password) {
        Map<String, String> params = new HashMap<>();
        params.put("password", password);
        // Reads the id and imei that Register_Activity stores after a successful registration; if
        // neither was stored, both are sent as empty strings.
        params.put("user_id", PreferenceHelper.getString("id", ""));
        params.put("imei_no", PreferenceHelper.getString("imei_no", ""));
        // only the keys are logged so the password stays out of the log
        Log.d("Resetpwd", params.keySet().toString());
        return params;
    }

}
