package com.ixrizo.FiveTo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 获取AndroidSharedPreferences 工具类
 */
public class SharedPreferencesUtil {

    /**
     * Every value shares this one private file, so a key is unique across all types. Reading a key
     * as a different type than it was stored with throws ClassCastException.
     */
    private static final String FILE_NAME = "FiveTo";

    private static final String MODE_NAME = "welcome";

    /**
     * 获取软件SharedPreferences(Boolean)
     *
     * @param context
     * @param key
     * @param defaultValue 默认值
     * @return
     */
    public static Boolean getBoolean(Context context, String key, Boolean defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // defaultValue is unboxed to boolean, so passing null throws NullPointerException.
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * 获取软件SharedPreferences(Boolean) *默认值是false
     * @param context
     * @param key
     * @return
     */
    public static Boolean getBoolean(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    /**
     * 设置软件SharedPreferences(Boolean)
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setBoolean(Context context,String key,Boolean value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // value is unboxed here too, so a null value throws NullPointerException.
        editor.putBoolean(key, value);
        // commit() writes to disk synchronously and blocks the caller. Its success result is not
        // checked in any setter.
        editor.commit();
    }

    /**
     * 获取软件SharedPreferences(String)
     *
     * @param context
     * @param key
     * @return
     */
    public static String getString(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // A missing key returns an empty string, never null.
        return sp.getString(key, "");
    }

    /**
     * 获取软件SharedPreferences(String)
     *
     * @param context
     * @param key
     * @param defaultValue 默认值
     * @return
     */
    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    /**
     * 设置软件SharedPreferences(String)
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setString(Context context,String key,String value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A null value removes the key, after which getString returns the default.
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 获取软件SharedPreferences(Int) *默认值是-1
     *
     * @param context
     * @param key
     * @return
     */
    public static int getInt(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The -1 default cannot be told apart from a stored -1. Use the overload with a default
        // when -1 is a valid value.
        return sp.getInt(key, -1);
    }

    /**
     * 获取软件SharedPreferences(Int)
     *
     * @param context
     * @param key
     * @param defaultValue 默认值
     * @return
     */
    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    /**
     * 设置软件SharedPreferences(Int)
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setInt(Context context,String key,int value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 获取软件SharedPreferences(Long) *默认值是-1
     *
     * @param context
     * @param key
     * @return
     */
    public static long getLong(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // As with getInt, a stored -1 looks the same as a missing key.
        return sp.getLong(key, -1);
    }

    /**
     * 获取软件SharedPreferences(Long)
     *
     * @param context
     * @param key
     * @param defaultValue 默认值
     * @return
     */
    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    /**
     * 设置软件SharedPreferences(Long)
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setLong(Context context,String key,long value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }
}
