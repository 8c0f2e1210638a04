/*
 * Gates repeated actions by one shared static timestamp, and keeps a static running counter.
 */
package com.ixrizo.FiveTo.util;

/**
 * 防止快速点击工具类
 *
 */
public class ButtonUtils {
    // 上次点击时间
    private static long lastClickTime;
    private static int Count = 0;

    /**
     * 判断是否连续点击
     *
     * @return
     */
    public static boolean isFastClick() {
        long nowTime = System.currentTimeMillis();
        // Returns true only if at least 3500 ms passed since the last call of this method or
        // isTimeWait. The stamp starts at 0, so a first call at t returns true. The stamp also
        // updates on false, so calls at t, t+2000 and t+4000 give true, false, false.
        boolean fastClick = nowTime - lastClickTime >= 3500;
        lastClickTime = nowTime;
        return fastClick;
    }


    public static boolean isTimeWait(long time) {
        long nowTime = System.currentTimeMillis();
        boolean fastClick = nowTime - lastClickTime >= time;
        lastClickTime = nowTime;
        return fastClick;
    }
    /**
     * 累加计数并返回当前计数
     *
     * @return
     */
    public static int isCount(int flag) {
        // flag is added as given, so a negative value lowers the total.
        Count += flag;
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
