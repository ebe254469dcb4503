/*
 * Static helpers over the private "config" preferences file. Going through the application context
 * means every caller reaches the same file. Writes use apply, so later reads see the new value at
 * once while the disk write happens in the background.
 */
package com.caltatro.abpassistant.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in one preferences file whatever context is passed.
 */
public class PreUtils {

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
