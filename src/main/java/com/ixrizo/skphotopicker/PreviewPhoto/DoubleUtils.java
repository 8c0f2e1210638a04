/*
 * Reports whether a click comes within 800 ms of the last accepted click; the timestamp is static,
 * so all callers share one window.
 */
package com.ixrizo.skphotopicker.PreviewPhoto;

public class DoubleUtils {
    private static long lastClickTime;
    private static final long TIME = 800;

        /**
         * 判断是否快速点击
         */
        public static boolean isFastDoubleClick() {
            long time = System.currentTimeMillis();
            // Rejected clicks leave lastClickTime unchanged: clicks at 0, 500 and 900 ms give
            // false, true and false.
            if ( time - lastClickTime < TIME) {
                return true;
            }
            lastClickTime = time;
            return false;
        }
}
