/*
 * Converts between sp, dp and pixels with the given Resources' display metrics. The two *ToPx
 * methods use TypedValue.applyDimension; pxTodip divides by density, e.g. 300 px at density 2.0 is
 * 150 dp.
 */
package com.ixrizo.skphotopicker.ESelectPhoto;

import android.content.res.Resources;
import android.util.TypedValue;

public class TDevice {
    public static float spToPx(Resources resources, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }

    public static float dipToPx(Resources resources, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.getDisplayMetrics());
    }

    public static float pxTodip(Resources resources, float px) {
        return px / resources.getDisplayMetrics().density;
    }

}
