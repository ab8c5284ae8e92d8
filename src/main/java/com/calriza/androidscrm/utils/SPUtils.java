package com.calriza.androidscrm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calriza.androidscrm.app.ScrmAndroidApp;

/**
 * The app's settings in one SharedPreferences file. Nothing initialises it: the Context is the
 * Application. A missing string reads as "".
 */
public class SPUtils {

    private static SharedPreferences sp() {
        return ScrmAndroidApp.getInstance().getSharedPreferences("scrm_android", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
