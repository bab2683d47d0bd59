/*
 * On each token refresh, fetches the current registration token from FirebaseInstanceId and only
 * logs it; nothing is stored or sent.
 */
package com.allebex.worldtour.services;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    public static final String TAG = "MyFirebaseInstanceIDService";


    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        //Get hold of the registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        //Log the token
        Log.d("new token", refreshedToken);

    }

}
