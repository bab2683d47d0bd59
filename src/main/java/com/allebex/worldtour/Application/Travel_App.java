package com.allebex.worldtour.Application;

import android.app.Application;
import android.content.Context;

/**
 * The application named in the manifest. It keeps the application context for Constants and
 * PreferenceHelper, which have no context of their own.
 */
public class Travel_App extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
