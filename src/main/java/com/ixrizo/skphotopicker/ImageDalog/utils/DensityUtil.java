/*
 * Converts between dp, sp and pixels using the system display metrics. Each result adds 0.5 before
 * casting to int, which rounds positive values to the nearest whole number.
 */
package com.ixrizo.skphotopicker.ImageDalog.utils;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		final float scale = Resources.getSystem().getDisplayMetrics().density;
		// For example, density 1.5 and 10.3 dp give 15.45 + 0.5 = 15.95, truncated to 15.
		return (int) (dpValue * scale + 0.5f);
	}


	public static int px2dip(Context context, float pxValue) {
		final float scale = Resources.getSystem().getDisplayMetrics().density;
		return (int) (pxValue /scale+ 0.5f);
	}

	public static int px2sp(Context context, float pxValue) {
		final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	public static int sp2px(Context context, float spValue) {
		final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}
}
