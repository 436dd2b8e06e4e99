// Stand-in for the unserved com.thefinestartist utils library: the app's default SharedPreferences.
package com.thefinestartist.utils.preferences;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.thefinestartist.Base;

public class Pref {
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(Base.getContext());
    }

    public static String get(String key, String def) {
        return prefs().getString(key, def);
    }

    public static boolean get(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static int get(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static long get(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
