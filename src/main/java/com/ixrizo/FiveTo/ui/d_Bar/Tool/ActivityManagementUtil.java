/*
 * Keeps a process-wide static list of activities: AllBaseActivity adds each instance in onCreate
 * and removes it in onDestroy, and finishActivity asks every listed activity not already finishing
 * to finish.
 */
package com.ixrizo.FiveTo.ui.d_Bar.Tool;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityManagementUtil {
    public static ArrayList<Activity> ActivityList = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {

        // The contains check keeps an activity from being listed twice.
        if (!ActivityList.contains(activity)) {
            ActivityList.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        ActivityList.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public static void finishActivity() {
        for (Activity activity : ActivityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
