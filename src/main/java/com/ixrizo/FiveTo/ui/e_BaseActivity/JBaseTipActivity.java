/*
 * Base activity that keeps text at the default font scale and shows QMUI tip dialogs through one
 * static tipDialog shared by every instance of every subclass, so showing a dialog in one activity
 * closes whatever another activity showed. Each dialog records its owner activity; onDestroy
 * clears the shared dialog only when this activity owns it, and a timed dialog closes itself only
 * while it is still the current one.
 */
package com.ixrizo.FiveTo.ui.e_BaseActivity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class JBaseTipActivity extends AppCompatActivity {

    private static String TAG = "JBaseTipActivity";

    /**
     * Static, so it outlives any one activity; ownership is tracked through setOwnerActivity.
     */
    private static QMUITipDialog tipDialog;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.fontScale != 1) {
            getResources();
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }


    public void ShowDialog(String show) {
        ShowDialog(show, ShowType.NOTHING, ShowTime.ONE);
    }

    public void ShowDialog(String show, ShowTime showTime) {
        ShowDialog(show, ShowType.NOTHING, showTime);
    }

    public void ShowDialog(ShowType showType) {
        ShowDialog(null, showType, null);
    }

    public void ShowDialog(ShowType showType, ShowTime showTime) {
        ShowDialog(null, showType, showTime);
    }

    /**
     * 显示Dialog
     */
    public void ShowDialog(String show, ShowType showType) {
        ShowDialog(show, showType, ShowTime.ONE);
    }

    /**
     * 显示Dialog，先关闭上一个，showTime 不为空时到时自动关闭
     */
    public void ShowDialog(String show, ShowType showType, ShowTime showTime) {

        // The previous dialog is dismissed whichever activity owns it.
        if (null != tipDialog) {
            tipDialog.dismiss();
        }

        String showStr = show == null ? "" : show;
        tipDialog = new QMUITipDialog.Builder(this).setIconType(showType.getType()).setTipWord(showStr).create();
        if (null != tipDialog) {
            // This owner is what onDestroy checks.
            tipDialog.setOwnerActivity(this);
            tipDialog.show();
        }

        // The delayed task closes only the dialog it was scheduled for, if it is still current.
        if (showTime != null) {
            final QMUITipDialog shown = tipDialog;
            // new Handler() binds to the calling thread's looper; the task is not removed in
            // onDestroy, but once the owner's destroy nulls tipDialog the identity check fails and
            // it does nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tipDialog == shown) {
                        DismissDialog();
                    }
                }
            }, showTime.getTime());
        }
    }

    @Override
    protected void onDestroy() {
        // Example: activity A shows a dialog, then B shows one; B's dialog replaced A's, so when A
        // is destroyed the owner check fails and B's dialog stays.
        if (null != tipDialog && tipDialog.getOwnerActivity() == this) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        super.onDestroy();
    }

    public void DismissDialog() {
        // Dismisses without clearing the reference, so tipDialog keeps pointing at the closed
        // dialog until the next ShowDialog or the owner's onDestroy.
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
    }

    /**
     * Returns this activity as a Context for intents and other calls in subclasses.
     */
    public Context getActivity() {
        return this;
    }

    public enum ShowType {
        /**
         * Each type maps to the matching QMUI icon constant.
         */
        NOTHING("NOTHING", QMUITipDialog.Builder.ICON_TYPE_NOTHING),
        LOADING("LOADING", QMUITipDialog.Builder.ICON_TYPE_LOADING),
        SUCCESS("SUCCESS", QMUITipDialog.Builder.ICON_TYPE_SUCCESS),
        FAIL("FAIL", QMUITipDialog.Builder.ICON_TYPE_FAIL),
        INFO("INFO", QMUITipDialog.Builder.ICON_TYPE_INFO);

        private String name;
        private int type;

        ShowType(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


    public enum ShowTime {
        /**
         * Delays in milliseconds for the auto-dismiss task.
         */
        ONE(1000L),
        TWO(2000L),
        THREE(3000L),
        FOUR(4000L),
        FIVE(5000L);

        private Long time;

        public Long getTime() {
            return time;
        }

        public void setTime(Long time) {
            this.time = time;
        }


        ShowTime(Long time) {
            this.time = time;
        }
    }

}
