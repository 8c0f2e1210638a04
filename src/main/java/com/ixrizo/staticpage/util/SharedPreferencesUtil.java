/*
 * Reads and writes typed values in one private preferences file, opening it from the given Context
 * on each call. Getters without a default use false for booleans, "" for strings and -1 for ints
 * and longs. Each setter writes one key and commits it before returning.
 */
package com.ixrizo.staticpage.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    /**
     * Every accessor reads and writes this single private file, keyed by the key argument.
     */
    private static final String FILE_NAME = "FiveTo";
    private static final String MODE_NAME = "welcome";

    /**
     * 布尔
     */
    public static Boolean getBoolean(Context context, String key, Boolean defValue) {
        SharedPreferences setting = context.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        // defValue is unboxed for the platform call, so passing null throws NullPointerException.
        return setting.getBoolean(key, defValue);
    }

    public static Boolean getBoolean(Context context, String key) {
        SharedPreferences setting = context.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        return setting.getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, Boolean value) {
        SharedPreferences setting = context.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor kv = setting.edit();
        // A null value would throw NullPointerException when it is unboxed for putBoolean.
        kv.putBoolean(key, value);
        kv.commit();
    }

    public static String getString(Context context, String key) {
        SharedPreferences setting = context.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        return setting.getString(key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences setting = context.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        return setting.getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        SharedPreferences setting = context.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor kv = setting.edit();
        // putString with a null value removes the key, after which getString returns its default.
        kv.putString(key, value);
        kv.commit();
    }

    /**
     * A stored -1 looks the same as a missing key here. The overload below lets the caller choose
     * a default that marks absence.
     */
    public static int getInt(Context context, String key) {
        SharedPreferences setting = context.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        // Reading a key that was stored under another type, such as a String, throws
        // ClassCastException.
        return setting.getInt(key, -1);
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences setting = context.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        return setting.getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        SharedPreferences setting = context.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor kv = setting.edit();
        kv.putInt(key, value);
        kv.commit();
    }

    /**
     * 长整型
     */
    public static long getLong(Context context, String key) {
        SharedPreferences setting = context.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        // Uses the same -1 default as getInt, so a stored -1 and an absent key cannot be told
        // apart.
        return setting.getLong(key, -1);
    }

    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences setting = context.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        return setting.getLong(key, defValue);
    }

    public static void setLong(Context context, String key, long value) {
        SharedPreferences setting = context.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor kv = setting.edit();
        kv.putLong(key, value);
        kv.commit();
    }
}
