/*
 * Reads the device country code from the first configured locale (or from the default locale
 * before Android N, falling back to "US") and the ANDROID_ID setting through the app instance's
 * content resolver.
 */
package com.calriza.androidscrm.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.calriza.androidscrm.app.ScrmAndroidApp;

import java.util.Locale;

/**
 * @desc 设备信息工具类
 */

public class DeviceUtils {

    /**
     * 获取设备Iso
     */
    public static String getCountryIso(Context context) {
        Locale locale;
        // From Android N the resources configuration can hold a list of locales, and only the
        // first one is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String iso = locale.getCountry();
        if (TextUtils.isEmpty(iso)){
           // An empty country code falls back to the US country code, "US".
           iso = Locale.US.getCountry();
        }
        return iso;
    }

    /**
     * 获取设备唯一编码
     */
    public static String getDeviceId() {
        return Settings.System.getString( ScrmAndroidApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
