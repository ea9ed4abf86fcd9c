/*
 * Reads and writes typed values in one private SharedPreferences file named PREFERENCE_NAME. Each
 * put commits synchronously and returns whether the write succeeded. Each get falls back to a
 * default: null, -1, false, or one the caller passes.
 */
package com.talrivel.leyikao.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored settings and logged-in user, in one SharedPreferences file. */
public class PreferencesUtils {
    public static final String PREFERENCE_NAME = "leyikao";

    /**
     * Looked up by name on every call, so any Context reaches the same file.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit writes before returning and reports success; all the put methods follow this
        // pattern.
        return sp(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // Returns null when the key is absent.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return sp(context).edit().putInt(key, value).commit();
    }

    /** -1 (Constant.USERDEFAULTID) when absent. */
    public static int getInt(Context context, String key) {
        // A stored value of -1 can't be told apart from a missing one.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return sp(context).getInt(key, defaultValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        return sp(context).edit().putLong(key, value).commit();
    }

    /**
     * There is no overload with a default for long values, so callers always pass one.
     */
    public static long getLong(Context context, String key, long defaultValue) {
        return sp(context).getLong(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return sp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // Returns false when the key is absent.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }
}
