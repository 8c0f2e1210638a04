/*
 * Font scale is forced back to 1 inside getResources, which onConfigurationChanged calls again
 * whenever the system scale is not 1. setBroccoli builds a new placeholder set on each call, and
 * close() clears it. Tip dialogs share the tipDialog field. Every ShowDialog overload ends in the
 * three-argument one, which dismisses the stored dialog and stores the new one. When a time is
 * given, it also posts a delayed dismiss that acts only if that dialog is still the stored one,
 * and onDestroy dismisses any tip still open.
 */
package com.ixrizo.FiveTo.ui.e_BaseActivity.JBase;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.BroccoliDto;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.BroccoliEnum;
import com.ixrizo.skbroccoli.Broccoli;
import com.ixrizo.skbroccoli.DrawableUtils;
import com.ixrizo.skbroccoli.PlaceholderParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the login screens' activities (Login_BaseActivity). It pins font scale at 1, shows
 * Broccoli skeleton placeholders, and shows timed QMUI tip dialogs.
 */
public abstract class AllBaseActivity extends AppCompatActivity {

    private static String TAG = AllBaseActivity.class.getSimpleName();

    /**
     * Null until setBroccoli runs; close() reads it.
     */
    Broccoli mBroccoli;
    int placeHolderColor = Color.parseColor("#dddddd");
    /**
     * Latest dialog from ShowDialog; it stays referenced after dismissal, which is why
     * DismissDialog also checks isShowing.
     */
    QMUITipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so a tip shown without a timer is closed while the activity
        // still exists.
        DismissDialog();
        super.onDestroy();
    }

    // configuration：新的配置信息（通常用于获取屏幕方向等）
    @Override // 每当配置信息发生改变的时候，这个方法就会被调用
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // 调用重写的getResources()，将字体缩放恢复为默认
        if (configuration.fontScale != 1f)
            getResources();
    }

    @Override//禁止app字体大小跟随系统字体大小调节，导致app界面混乱
    public Resources getResources() {
        Resources resources = super.getResources();
        // Example: a system font scale of 1.3 makes fontScale 1.3, so a fresh all-default
        // Configuration with fontScale 1 is written into this same Resources object; the next call
        // reads 1 and skips the block.
        if (resources.getConfiguration().fontScale != 1f) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();// 设置默认
            resources.updateConfiguration(newConfig, resources
                    .getDisplayMetrics());
        }
        return resources;
    }

    /**
     * mContext must be non-null; a Context that is not an Activity has no window token here, so
     * nothing is hidden.
     */
    public static void closeBoard(Context mContext) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow only hides the keyboard and never shows it.
        if (inputMethodManager.isActive() && mContext instanceof Activity) {
            inputMethodManager.hideSoftInputFromWindow(((Activity) mContext).getWindow().getDecorView().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 设置占位图的方法
     */
    public void setBroccoli(List<BroccoliDto> ids) {
        // Each call replaces mBroccoli, so close() only clears the latest call's placeholders;
        // null ids leave the new instance empty without show(), while an empty list still reaches
        // show().
        mBroccoli = new Broccoli();
        List<PlaceholderParameter> placeholderParameterList = new ArrayList<>();
        if (ids == null) {
            return;
        }
        // Entries are matched by their type's int value; an entry matching no branch gets no
        // placeholder.
        for (BroccoliDto broccoliDto : ids) {
            if (broccoliDto.getBroccoliType().getType() == BroccoliEnum.One.getType()) {
                placeholderParameterList.add(new PlaceholderParameter.Builder()
                        .setView(broccoliDto.getView())
                        .setDrawable(DrawableUtils.createRectangleDrawable(placeHolderColor, 0))
                        .build());
            } else if (broccoliDto.getBroccoliType().getType() == BroccoliEnum.Four.getType()) {
                placeholderParameterList.add(new PlaceholderParameter.Builder()
                        .setView(broccoliDto.getView())
                        .setDrawable(DrawableUtils.createOvalDrawable(placeHolderColor))
                        .build());
            } else if (broccoliDto.getBroccoliType().getType() == BroccoliEnum.Two.getType()) {
                // The four-argument constructor pivots at the top-left and keeps height at 1, so
                // the bar widens from 0.3 to full width from its left edge.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.3f, 1f, 1f, 1f);
                scaleAnimation.setDuration(600);
                // REVERSE with INFINITE repeats gives 600 ms growing and 600 ms shrinking, a 1200
                // ms cycle with no end of its own.
                scaleAnimation.setRepeatMode(Animation.REVERSE);
                scaleAnimation.setRepeatCount(Animation.INFINITE);
                placeholderParameterList.add(new PlaceholderParameter.Builder()
                        .setView(broccoliDto.getView())
                        .setAnimation(scaleAnimation)
                        .setDrawable(DrawableUtils.createRectangleDrawable(placeHolderColor, 5))
                        .build());
            } else if (broccoliDto.getBroccoliType().getType() == BroccoliEnum.Three.getType()) {
                // Both axes go from 0.5 to 1 about the view's centre, so the block pulses in place
                // instead of growing from one edge.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(600);
                scaleAnimation.setRepeatMode(Animation.REVERSE);
                scaleAnimation.setRepeatCount(Animation.INFINITE);
                placeholderParameterList.add(new PlaceholderParameter.Builder()
                        .setView(broccoliDto.getView())
                        .setAnimation(scaleAnimation)
                        .setDrawable(DrawableUtils.createRectangleDrawable(placeHolderColor, 5))
                        .build());
            }
        }
        mBroccoli.addPlaceholder(placeholderParameterList);
        mBroccoli.show();
    }

    public void close() {
        if (mBroccoli != null) {
            mBroccoli.clearAllPlaceholders();
        }
    }

    /**
     * 展示QMUITipDialog对话框方法，单位：毫秒
     */
    public void ShowDialog(String content) {
        ShowDialog(content, ShowType.NOTHING, ShowTime.ONE);
    }

    public void ShowDialog(String content, ShowTime showTime) {
        ShowDialog(content, ShowType.NOTHING, showTime);
    }

    public void ShowDialog(ShowType showType) {
        // Passes a null time, so this tip stays up until DismissDialog, another ShowDialog or
        // onDestroy closes it.
        ShowDialog(null, showType, null);
    }

    public void ShowDialog(ShowType showType, ShowTime showTime) {
        ShowDialog(null, showType, showTime);
    }

    public void ShowDialog(String content, ShowType showType) {
        ShowDialog(content, showType, ShowTime.ONE);
    }

    /**
     * 展示QMUITipDialog对话框方法，单位：毫秒
     */
    public void ShowDialog(String content, ShowType showType, ShowTime showTime) {
        content = content == null ? "" : content;
        DismissDialog();
        // The ShowType int goes straight to setIconType, so its values must match
        // QMUITipDialog.Builder's icon type constants.
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(showType.getType())
                .setTipWord(content)
                .create();
        tipDialog.show();
        final QMUITipDialog shownDialog = tipDialog;
        if (showTime != null) {
            // new Handler() uses the calling thread's Looper, so ShowDialog must be called on a
            // thread that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Example: A with THREE at 0 s, then B with ONE at 1 s; B's timer at 2 s
                    // dismisses B, and A's timer at 3 s finds B stored, not A, and does nothing.
                    if (shownDialog == tipDialog) {
                        DismissDialog();
                    }
                }
            }, showTime.getTime());
        }
    }

    public void DismissDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * The setters change a shared constant for every caller in the process.
     */
    public enum ShowType {
        NOTHING("NOTHING", 0),
        LOADING("LOADING", 1),
        SUCCESS("SUCCESS", 2),
        FAIL("FAIL", 3),
        INFO("INFO", 4);

        private ShowType(String name, int type) {
            this.name = name;
            this.type = type;
        }

        private String name;
        private int type;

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

    /**
     * Milliseconds, used as the postDelayed delay; setTime changes the constant for every caller,
     * and a null time would fail when it is unboxed there.
     */
    public enum ShowTime {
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
