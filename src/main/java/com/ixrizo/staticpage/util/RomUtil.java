package com.ixrizo.staticpage.util;

import android.os.Build;

/**
 * Tells the phone maker's system (MIUI, EMUI) from the build's manufacturer, for the photo folder.
 */
public class RomUtil {

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isEmui() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
