/*
 * Thin wrappers over android.util.Log. isOpen controls only the two-argument e, and the
 * one-argument forms log under the tag "Debug".
 */
package com.calriza.androidscrm.utils;

import android.util.Log;

public class LogUtils {

    public static boolean isOpen = true;

    public static void e(String msg) {
        Log.e("Debug", msg);
    }


    public static void e(String tag, String msg) {
        if (isOpen) {
            Log.e(tag, msg);
        }
    }

    public static void d(String msg) {
        Log.d("Debug", msg);
    }

    public static void d(String tag, String msg) {
        Log.e(tag, msg);
    }
}
