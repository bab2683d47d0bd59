/*
 * Static wrapper over one SharedPreferences file, "TravelAppsharedpreferance" in MODE_PRIVATE, for
 * string, int, boolean and string-list values. Every method fetches the file again through
 * Travel_App.getAppContext() and stores it in the shared static field before use, so no init call
 * is needed. Each write uses commit(), which blocks until the value is written to storage, and its
 * boolean result is ignored.
 */
package com.allebex.worldtour.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.allebex.worldtour.Application.Travel_App;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class PreferenceHelper {

    /**
     * Public and reassigned by every call; code reading it directly gets whatever the last call
     * fetched, or null before any call.
     */
    public static SharedPreferences Travel_Appsharedpreferance;

    //................set array list.................//
    public static void putArrayList(String key, ArrayList<String> list) {
        Travel_Appsharedpreferance = Travel_App.getAppContext().getSharedPreferences("TravelAppsharedpreferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Travel_Appsharedpreferance.edit();
        // Stored as a string set, so duplicates collapse and order is lost: ["b","a","b"] is saved
        // as {"a","b"} and may read back as ["a","b"] or ["b","a"].
        Set<String> set = new HashSet<String>();
        set.addAll(list);
        editor.putStringSet(key, set);
        editor.commit();
    }
    //.................get array list.................//

    public static ArrayList<String> getArrayList( String key, ArrayList<String> list) {
        Travel_Appsharedpreferance = Travel_App.getAppContext().getSharedPreferences("TravelAppsharedpreferance", Context.MODE_PRIVATE);
        // A missing key yields an empty set, hence an empty list.
        Set<String> set = Travel_Appsharedpreferance.getStringSet(key, new HashSet<String>());
        // Copying keeps callers from modifying the set instance SharedPreferences returns, which
        // the platform forbids.
        return new ArrayList<String>(set);
    }
    //..................set string................//
    public static void putString( String strKey, String strValue) {
        Travel_Appsharedpreferance = Travel_App.getAppContext().getSharedPreferences("TravelAppsharedpreferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Travel_Appsharedpreferance.edit();
        editor.putString(strKey, strValue);
        editor.commit();
    }
    //...................get string................//
    public static String getString( String strKey, String strDefault) {

        Travel_Appsharedpreferance = Travel_App.getAppContext().getSharedPreferences("TravelAppsharedpreferance", Context.MODE_PRIVATE);

        // Returns strDefault when the key is absent; getString("langid","en") gives "en" when
        // nothing is stored.
        return Travel_Appsharedpreferance.getString(strKey, strDefault);
    }

    //........................set int.......................//
    public static void putInt( String strKey, int strData) {
        Travel_Appsharedpreferance = Travel_App.getAppContext().getSharedPreferences("TravelAppsharedpreferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Travel_Appsharedpreferance.edit();
        editor.putInt(strKey, strData);
        editor.commit();
    }
    //..........................get int......................//
    public static int getInt( String strKey, int strData) {
        Travel_Appsharedpreferance = Travel_App.getAppContext().getSharedPreferences("TravelAppsharedpreferance", Context.MODE_PRIVATE);
        // Throws ClassCastException if the key holds a non-int value, such as one saved by
        // putString.
        return Travel_Appsharedpreferance.getInt(strKey, strData);
    }


    // ...............set boolean...............................//
    public static void putBoolean( String key, boolean value) {
        Travel_Appsharedpreferance = Travel_App.getAppContext().getSharedPreferences("TravelAppsharedpreferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Travel_Appsharedpreferance.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    //................get boolean................................//
    public static boolean getBoolean( String key, boolean value) {
        Travel_Appsharedpreferance = Travel_App.getAppContext().getSharedPreferences("TravelAppsharedpreferance", Context.MODE_PRIVATE);
        return Travel_Appsharedpreferance.getBoolean(key, value);
    }

    //.................get is contains have any key..........................//
    public static boolean contains(String key) {
        Travel_Appsharedpreferance = Travel_App.getAppContext().getSharedPreferences("TravelAppsharedpreferance", Context.MODE_PRIVATE);
        // True for a key of any stored type.
        if (Travel_Appsharedpreferance.contains(key)) {
            return true;
        }
        return false;
    }
    //...............removes any perticuler value............................//

    public static void remove(String key) {
        Travel_Appsharedpreferance = Travel_App.getAppContext().getSharedPreferences("TravelAppsharedpreferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Travel_Appsharedpreferance.edit();
        // Removing an absent key is a no-op.
        editor.remove(key);
        editor.commit();

    }
    //...............removes All  Clear All Shaedpreference............................//
    public static void clearPreference() {
        Travel_Appsharedpreferance = Travel_App.getAppContext().getSharedPreferences("TravelAppsharedpreferance", Context.MODE_PRIVATE);
        // Deletes every key in the file, including "langid", so ApiHandler's header falls back to
        // "en" afterwards.
        Travel_Appsharedpreferance.edit().clear().commit();
    }
}
