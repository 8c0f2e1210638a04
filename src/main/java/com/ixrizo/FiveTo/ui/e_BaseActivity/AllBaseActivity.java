/*
 * Base activity that keeps text at the default font scale, registers each instance with
 * ActivityManagementUtil while it is alive, lays Broccoli skeleton placeholders over views and
 * shows one QMUI tip dialog at a time. setBroccoli builds placeholders from BroccoliDto entries
 * and close clears them. Every ShowDialog overload funnels into the three-argument form, which
 * replaces the current dialog and may post an auto-dismiss on mHandler; onDestroy cancels those
 * posts and dismisses the dialog.
 */
package com.ixrizo.FiveTo.ui.e_BaseActivity;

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
import com.ixrizo.FiveTo.ui.d_Bar.AllBaseActivity.BroccoliDto;
import com.ixrizo.FiveTo.ui.d_Bar.AllBaseActivity.BroccoliEnum;
import com.ixrizo.FiveTo.ui.d_Bar.Tool.ActivityManagementUtil;
import com.ixrizo.skbroccoli.Broccoli;
import com.ixrizo.skbroccoli.DrawableUtils;
import com.ixrizo.skbroccoli.PlaceholderParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类Activity
 */

public abstract class AllBaseActivity extends AppCompatActivity {

    private static String TAG = "AllBaseActivity";

    int placeHolderColor = Color.parseColor("#dddddd");
    Broccoli mBroccoli;
    QMUITipDialog tipDialog;
    /**
     * Carries the auto-dismiss tasks so onDestroy can drop them all in one call.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManagementUtil.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Pending auto-dismiss runnables are removed first so none fires after the activity is
        // gone; the dialog is closed before super.onDestroy runs.
        mHandler.removeCallbacksAndMessages(null);
        DismissDialog();
        super.onDestroy();
        ActivityManagementUtil.removeActivity(this);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.fontScale != 1) {
            // Called only for its side effect of resetting the font scale.
            getResources();
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A non-default scale, e.g. 1.3 from system settings, is overwritten with a default
        // configuration whose fontScale is 1, so text keeps its designed size.
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 关闭键盘事件
     */
    public static void closeBoard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // For an Activity the decor view's window token identifies the window; HIDE_NOT_ALWAYS
        // leaves a keyboard that was forced open.
        if (context instanceof Activity) {
            imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else if (imm.isActive()) {
            // Other contexts do nothing unless an input view is active.
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * @param viewList View集合
     */
    public void setBroccoli(List<BroccoliDto> viewList) {
        // A fresh Broccoli replaces the field on every call, even when viewList is null, so close
        // then works on this new, empty instance.
        mBroccoli = new Broccoli();
        List<PlaceholderParameter> parameters = new ArrayList<>();

        if (viewList == null) {
            return;
        }
        for (BroccoliDto broccoliDto : viewList) {

            // Types are matched by getType() value in the order One, Four, Two, Three: One gets a
            // flat rectangle with radius 0 and Four a static oval; an entry matching none gets no
            // placeholder.
            if (broccoliDto.getBroccoliType().getType() == BroccoliEnum.One.getType())
                parameters.add(new PlaceholderParameter.Builder()
                    .setView(broccoliDto.getView())
                    .setDrawable(DrawableUtils.createRectangleDrawable(placeHolderColor,0))
                    .build());
            else if (broccoliDto.getBroccoliType().getType() == BroccoliEnum.Four.getType())
                parameters.add(new PlaceholderParameter.Builder()
                    .setView(broccoliDto.getView())
                    .setDrawable(DrawableUtils.createOvalDrawable(placeHolderColor))
                    .build());
            else if (broccoliDto.getBroccoliType().getType() == BroccoliEnum.Two.getType()) {
                // Two stretches only horizontally from 30% to full width, pivoting on the left
                // edge by default; REVERSE with INFINITE grows for 600 ms and shrinks for 600 ms,
                // a 1.2 s cycle until cleared.
                Animation animation = new ScaleAnimation(0.3f, 1f, 1f, 1f);
                animation.setDuration(600);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(Animation.INFINITE);
                parameters.add(new PlaceholderParameter.Builder()
                    .setView(broccoliDto.getView())
                    .setAnimation(animation)
                    .setDrawable(DrawableUtils.createRectangleDrawable(placeHolderColor, 5))
                    .build());
            } else if (broccoliDto.getBroccoliType().getType() == BroccoliEnum.Three.getType()) {
                // Three scales both axes from half to full size around the view's centre, with the
                // same 600 ms back-and-forth timing.
                Animation animation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(600);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(Animation.INFINITE);
                parameters.add(new PlaceholderParameter.Builder()
                    .setView(broccoliDto.getView())
                    .setAnimation(animation)
                    .setDrawable(DrawableUtils.createRectangleDrawable(placeHolderColor, 5))
                    .build());
            }

        }

        // All placeholders are added and shown together; an empty list still reaches show.
        mBroccoli.addPlaceholder(parameters);
        mBroccoli.show();
    }

    /**
     * 关闭占位
     */
    public void close() {
        // Does nothing before setBroccoli has run.
        if (mBroccoli != null)
            mBroccoli.clearAllPlaceholders();
    }

    /**
     * 显示Dialog
     */
    public void ShowDialog(String show) {
        ShowDialog(show, ShowType.NOTHING, ShowTime.ONE);
    }

    /**
     * 显示Dialog
     */
    public void ShowDialog(String show, ShowTime showTime) {
        ShowDialog(show, ShowType.NOTHING, showTime);
    }

    /**
     * 显示Dialog
     */
    public void ShowDialog(ShowType showType) {
        // Null showTime: the empty-text dialog stays until DismissDialog or onDestroy.
        ShowDialog(null, showType, null);
    }

    /**
     * 显示Dialog
     */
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
     * 显示Dialog，showTime 不为空时到时自动关闭
     */
    public void ShowDialog(String show, ShowType showType, ShowTime showTime) {

        // A null message becomes an empty tip word.
        String showStr = show == null ? "" : show;
        // The previous dialog is dismissed first; tipDialog holds only the newest.
        DismissDialog();
        tipDialog = new QMUITipDialog.Builder(this).setIconType(showType.getType()).setTipWord(showStr).create();
        tipDialog.show();
        final QMUITipDialog shownDialog = tipDialog;

        // A null showTime keeps the dialog until DismissDialog. The delayed task closes only the
        // dialog shown by this call.
        if (showTime != null) {
            // Example: ShowDialog("Saved", SUCCESS, TWO) posts this 2000 ms out; if another call
            // replaced the dialog meanwhile, the first is already dismissed and the isShowing
            // check skips it.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shownDialog.isShowing()) {
                        shownDialog.dismiss();
                    }
                }
            }, showTime.getTime());
        }
    }

    /**
     * 关闭Dialog
     */
    public void DismissDialog() {
        // The reference is kept after dismissing, so repeat calls find it not showing and do
        // nothing.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * Ints handed to setIconType; the setters change the shared constant for every caller in the
     * process.
     */
    public enum ShowType {
        NOTHING("NOTHING", 0),
        LOADING("LOADING", 1),
        SUCCESS("SUCCESS", 2),
        FAIL("FAIL", 3),
        INFO("INFO", 4);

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


    /**
     * Auto-dismiss delays in milliseconds, 1000 for ONE up to 5000 for FIVE.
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
