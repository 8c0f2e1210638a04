/*
 * Static helpers that map small integer codes to avatar drawables, text colors and badge
 * backgrounds. They also substitute defaults for null or empty values and find the Activity behind
 * a Context.
 */
package com.ixrizo.staticpage.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.ixrizo.staticpage.R;

public class Resources {

    public static Drawable getHeaderImg(Context context, Integer type) {
        // Only type 1 and null give the boy avatar. Every other value, including 0, gives the girl
        // avatar.
        if (type != null) {
            if (type == 1) {
                return context.getResources().getDrawable(R.mipmap.head_boy);
            } else {
                return context.getResources().getDrawable(R.mipmap.head_girl);
            }
        } else {
            return context.getResources().getDrawable(R.mipmap.head_boy);
        }
    }

    public static <T> T setValue(T object, T defaultValue) {
        // equals("") can be true only for a String, so for other types only null falls back. For
        // example, setValue("", "-") gives "-", while setValue(0, 5) gives 0.
        return (object != null && !object.equals("")) ? object : defaultValue;
    }

    /**
     * 获取TextView ， TextViewColor
     */
    public static int getTextColor(Integer classId) throws Exception {
        // Codes 1 through 5 each get a fixed color. Null and any other code give white.
        if (classId == null) {
            return Color.WHITE;
        }
        switch (classId) {
            case 1:
                return Color.parseColor("#ffff6666");
            case 2:
                return Color.parseColor("#99CCFF");
            case 3:
                return Color.parseColor("#FFCC00");
            case 4:
                return Color.parseColor("#FF9966");
            case 5:
                return Color.parseColor("#99CC66");
            default:
                return Color.WHITE;
        }
    }

    public static Drawable getTextBackgroundColor(Context context, Integer classId) throws Exception {
        // Returns null for a null or unknown code, so callers must accept a null background.
        if (classId == null) {
            return null;
        }
        switch (classId) {
            case 1:
                return context.getResources().getDrawable(R.drawable.ability_record_healthy);
            case 2:
                return context.getResources().getDrawable(R.drawable.ability_record_language);
            case 3:
                return context.getResources().getDrawable(R.drawable.ability_record_society);
            case 4:
                return context.getResources().getDrawable(R.drawable.ability_record_science);
            case 5:
                return context.getResources().getDrawable(R.drawable.ability_record_art);
            default:
                return null;
        }
    }

    public static Activity getActivityByContext(Context context) {
        // Unwraps nested ContextWrappers through getBaseContext until one is an Activity. It
        // returns null when the chain reaches a non-wrapper first, as with an application context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

}
