package com.evlavan.skbaselibrary.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Debug log that pretty-prints a JSON text (or logs the text as is when it is not JSON).
 */
public class mLog {

    /** The JSON text alone, without a message line before it. */
    public static void printJson(String tag, String json) {
        printJson(tag, "", json);
    }

    public static void printJson(String tag, String msg, String json) {
        String text = json;
        try {
            if (json != null) {
                String t = json.trim();
                if (t.startsWith("{")) {
                    text = new JSONObject(t).toString(4);
                } else if (t.startsWith("[")) {
                    text = new JSONArray(t).toString(4);
                }
            }
        } catch (JSONException e) {
            text = json;
        }
        Log.d(tag, msg + "\n" + text);
    }
}
