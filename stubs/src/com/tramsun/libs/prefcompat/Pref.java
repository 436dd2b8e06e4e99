// Stand-in for the unserved com.tramsun prefcompat library: the app's default SharedPreferences, objects as JSON.
package com.tramsun.libs.prefcompat;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

public class Pref {
    private static SharedPreferences prefs;
    private static final Gson GSON = new Gson();

    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static <T> T getObject(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    public static void putObject(String key, Object value) {
        prefs.edit().putString(key, GSON.toJson(value)).apply();
    }
}
