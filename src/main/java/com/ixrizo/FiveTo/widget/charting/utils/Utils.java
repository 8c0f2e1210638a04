package com.ixrizo.FiveTo.widget.charting.utils;

import android.content.res.Resources;
import android.os.Build;

public class Utils {

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    /** Sizes given to the chart components are in dp; drawing is in pixels. */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
