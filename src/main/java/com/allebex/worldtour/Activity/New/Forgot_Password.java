/*
 * Lets a user ask for a password reset by mobile number. The button handler checks the typed
 * number, then posts it with the stored device identifier to the backend's forgot-password
 * endpoint through Retrofit. A success reply saves the returned user id in preferences and moves
 * on to the ResetPassword screen, and every other outcome shows an alert. The request runs
 * asynchronously, so each callback first checks whether the activity is finishing before it
 * touches any views.
 */
package com.allebex.worldtour.Activity.New;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.allebex.worldtour.Model.Forgot_pwd.ForgotPassExample;
import com.allebex.worldtour.R;
import com.allebex.worldtour.Utils.ApiHandler;
import com.allebex.worldtour.Utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Forgot_Password extends AppCompatActivity {
    EditText ed_frgt_mobile_number;
    Button btn_login;
    /**
     * Loading animation from the layout; each branch that ends a request (reply, failure or
     * offline check) hides it.
     */
    GifImageView progressbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot__password);
        ed_frgt_mobile_number=findViewById(R.id.ed_frgt_mobile_number);
        btn_login=findViewById(R.id.btn_login);
        progressbar=findViewById(R.id.progressbar);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so spaces count toward the ten-character check below.
                // An empty field and a wrong length get separate toasts.
                String fmobilenumber = ed_frgt_mobile_number.getText().toString();
                if (fmobilenumber.equals("")) {
                    Toast.makeText(Forgot_Password.this, "Enter Mobile Number", Toast.LENGTH_SHORT).show();
                } else {
                    int l=fmobilenumber.length();
                    if(l!=10)
                    {
                        Toast.makeText(getApplicationContext(), "Enter valid mobile number", Toast.LENGTH_SHORT).show();

                    }
                    else
                    {
                        // Only a value of exactly ten characters, such as 9876543210, reaches the
                        // network call.
                        ForgotAPI(fmobilenumber);
                    }

                }
            }
        });
    }
    private void ForgotAPI(String mobile) {
        if (Home_Activity.isInternetAvailable(Forgot_Password.this)) {

            Call<ForgotPassExample> responseCall = ApiHandler.getApiService("https://backend.example/m1/travel/api/").Forgot_pwd(passParameter(mobile));
            responseCall.enqueue(new Callback<ForgotPassExample>() {
                @Override
                public void onResponse(Call<ForgotPassExample> call, Response<ForgotPassExample> response) {
                    // The callback can arrive after the user has left, and returning here avoids
                    // building a dialog on a finishing activity.
                    if (isFinishing()) {
                        return;
                    }
                    Log.e("Response :",""+ response.message());
                    progressbar.setVisibility(View.GONE);
                    // Success needs both the HTTP code and the status field inside the body to be
                    // 200. For example, an HTTP 200 reply whose body status is 404 goes to the
                    // error dialog.
                    if (response.code()==200 && response.body().getStatus() == 200) {
                        // Saves the returned user id as text under the "id" key, then finishes so
                        // that Back from the next screen does not return here.
                        PreferenceHelper.putString("id",""+ response.body().getData().getUserId());
                        Intent i=new Intent(Forgot_Password.this,ResetPassword.class);
                        startActivity(i);
                        finish();

                    }
                    else {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Forgot_Password.this);
                        alertDialog.setMessage("Error");
                        alertDialog.show();
                    }
                }

                @Override
                public void onFailure(Call<ForgotPassExample> call, Throwable t) {
                    if (isFinishing()) {
                        return;
                    }
                    progressbar.setVisibility(View.GONE);
                    Log.d("voucherlisterroe", "" + t.getMessage());
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Forgot_Password.this);
                    alertDialog.setMessage("Error");
                    alertDialog.show();
                }
            });

        } else {
            progressbar.setVisibility(View.GONE);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Forgot_Password.this);
            alertDialog.setMessage("Check your Internet Connectivity");
            alertDialog.show();
        }

    }
    /**
     * Builds the form fields: the device identifier that Login_Activity saves under "imei_no" (an
     * empty string if it was never saved) and the mobile number.
     */
    private Map<String, String> passParameter(String mobile) {

        Map<String, String> map = new HashMap<>();

        map.put("imei_no", PreferenceHelper.getString("imei_no",""));
        map.put("mobile_no", mobile);

        Log.d("ForgotPassword ", map.toString());
        return map;
    }
}
