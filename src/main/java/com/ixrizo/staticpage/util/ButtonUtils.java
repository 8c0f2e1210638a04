/*
 * Throttles repeated clicks with one static timestamp that isFastClick and isTimeWait share, so a
 * call to either restarts the window for both. It also keeps a static running counter.
 */
package com.ixrizo.staticpage.util;

public class ButtonUtils {
    private static long lastClickTime;
    private static int Count;

    /**
     * 距上次点击已超过3500毫秒时返回true
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= 3500) {
            flag = true;
        }
        // The timestamp starts at 0, so the first call passes. It is then updated even on a false
        // result: after a passing click at 0 ms, clicks at 2000 and 4000 ms both fail, because
        // each one restarts the 3500 ms wait.
        lastClickTime = curClickTime;
        return flag;
    }

    //设置一段时间内只允许点击一次
    public static boolean isTimeWait(long millis) {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= millis) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * 计数判断
     */
    public static int isCount(int var) {
        // Adds var to the static total and returns the new sum. Nothing in this class resets the
        // total.
        Count = Count + var;
        System.out.println("flag" + Count);
        return Count;
    }

    public static long getLastClickTime() {
        return lastClickTime;
    }

    public static void setLastClickTime(long lastClickTime) {
        ButtonUtils.lastClickTime = lastClickTime;
    }
}
