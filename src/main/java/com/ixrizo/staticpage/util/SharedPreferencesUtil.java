package com.ixrizo.staticpage.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    /**
     * Every accessor reads and writes this single private file, keyed by the format argument.
     */
    private static final String FILE_NAME = "FiveTo";
    private static final String MODE_NAME = "welcome";

    /**
     * 布尔
     */
    public static Boolean getBoolean(Context aty, String format, Boolean score) {
        // Reading a key stored with a different type throws ClassCastException rather than
        // returning the default.
        SharedPreferences setting = aty.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        return setting.getBoolean(format, score);
    }

    /**
     * A missing key reads as false.
     */
    public static Boolean getBoolean(Context aty, String format) {
        SharedPreferences setting = aty.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        return setting.getBoolean(format, false);
    }

    public static void setBoolean(Context aty, String format, Boolean score) {
        SharedPreferences setting = aty.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor kv = setting.edit();
        kv.putBoolean(format, score);
        // commit writes synchronously on the calling thread. Its success result is not returned to
        // the caller.
        kv.commit();
    }

    public static String getString(Context aty, String format) {
        SharedPreferences setting = aty.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        // A missing key reads as an empty string.
        return setting.getString(format, "");
    }

    public static String getString(Context aty, String format, String score) {
        SharedPreferences setting = aty.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        return setting.getString(format, score);
    }

    public static void setString(Context aty, String format, String score) {
        SharedPreferences setting = aty.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor kv = setting.edit();
        kv.putString(format, score);
        kv.commit();
    }

    public static int getInt(Context aty, String format) {
        SharedPreferences setting = aty.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        // A missing key reads as -1, so a stored -1 cannot be told apart from an absent key.
        return setting.getInt(format, -1);
    }

    public static int getInt(Context aty, String format, int score) {
        SharedPreferences setting = aty.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        return setting.getInt(format, score);
    }

    public static void setInt(Context aty, String format, int score) {
        SharedPreferences setting = aty.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor kv = setting.edit();
        kv.putInt(format, score);
        kv.commit();
    }

    /**
     * 长整型
     */
    public static long getLong(Context aty, String format) {
        SharedPreferences setting = aty.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        // Longs use the same -1 default as getInt, with the same ambiguity.
        return setting.getLong(format, -1);
    }

    public static long getLong(Context aty, String format, long score) {
        SharedPreferences setting = aty.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        return setting.getLong(format, score);
    }

    public static void setLong(Context aty, String format, long score) {
        SharedPreferences setting = aty.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor kv = setting.edit();
        kv.putLong(format, score);
        kv.commit();
    }
}
