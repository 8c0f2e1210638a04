// Stand-in for MPAndroidChart's ColorTemplate (not served here): only rgb(String) is called.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    /**
     * "#RRGGBB" as an opaque colour int.
     */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        return 0xFF000000 | (color & 0xFFFFFF);
    }
}
