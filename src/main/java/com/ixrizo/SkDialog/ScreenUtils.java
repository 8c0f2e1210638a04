package com.ixrizo.SkDialog;

import android.content.Context;

/**
 * The screen's size in pixels: the width as in bar_Ability's ScreenUtils, and the height.
 */
public class ScreenUtils extends com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.utils.ScreenUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
