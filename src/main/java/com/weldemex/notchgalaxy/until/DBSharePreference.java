package com.weldemex.notchgalaxy.until;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store over one SharedPreferences file. An absent int reads 0 and an absent
 * boolean reads false.
 */
public class DBSharePreference {
    private static final String PREF_NAME = "NotchGalaxy";
    private final SharedPreferences sharedPreferences;

    public DBSharePreference(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public int getIntItem(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public boolean getBoolItem(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void addIntItem(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void addBoolItem(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
