package com.allebex.worldtour.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Keeps the login flag in its own Campus24 preference file, apart from PreferenceHelper's file.
 * Clearing one does not reset the other.
 */
public class SessionManager {


    // LogCat tag
    private static String TAG = SessionManager.class.getSimpleName();

    // Shared Preferences
    SharedPreferences pref;


    SharedPreferences.Editor editor;
    Context _context;

    // Shared pref Mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Shared preferences file name
    private static final String PREF_NAME = "Campus24";

    private static final String KEY_IS_LOGGEDIN = "isLoggedIn";

    public SessionManager(Context context) {
        this._context = context;
        // The editor is created once here and reused for every write.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }



    /**
     * Function to store user login state in Shared Preferences
     *
     * @param isLoggedIn status of user login
     */
    public void setLogin(boolean isLoggedIn) {
        editor.putBoolean(KEY_IS_LOGGEDIN, isLoggedIn);
        editor.commit();
        Log.d(TAG, "User login session modified!");
    }

    /**
     * Function to check status of user login
     *
     * @return boolean
     */
    public boolean isLoggedIn() {
        // Returns false when the login flag has never been stored.
        return pref.getBoolean(KEY_IS_LOGGEDIN, false);
    }



}
