/*
 * Reads the width from the context's current display metrics on every call, so the value follows
 * rotation.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.utils;

import android.content.Context;

public class ScreenUtils {
    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
