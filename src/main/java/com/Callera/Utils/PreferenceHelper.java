/*
 * Reads and writes single values in the default shared preferences for the given context. A
 * missing string reads as "" and a missing int as 0. The static preferences and editor fields are
 * reassigned on every call.
 */
package com.Callera.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {


    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public static String getString(String key, Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(key, "");
    }

    public static void putInt(String key, int value, Context context){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
        editor.putInt(key, value);
        // commit writes synchronously and blocks until the value is stored, so a read right after
        // this returns the new value.
        editor.commit();
    }

    public static void putString(String key, String value, Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
    public static int getInt(String key,Context context){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt(key,0);

    }



}
