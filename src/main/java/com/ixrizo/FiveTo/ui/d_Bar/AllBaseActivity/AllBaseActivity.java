/*
 * Base activity that registers each instance with ActivityManagementUtil on create and unregisters
 * it on destroy. Subclasses get setBroccoli, which turns BroccoliDto entries into Broccoli
 * skeleton placeholders kept in mBroccoli until close clears them. They also get ShowDialog
 * overloads that all funnel into one method, which replaces tipDialog with a new QMUITipDialog and
 * optionally dismisses it after a ShowTime delay. DismissDialog and onDestroy act on whichever
 * dialog tipDialog currently holds.
 */
package com.ixrizo.FiveTo.ui.d_Bar.AllBaseActivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ixrizo.FiveTo.ui.d_Bar.Tool.ActivityManagementUtil;
import com.ixrizo.skbroccoli.Broccoli;
import com.ixrizo.skbroccoli.DrawableUtils;
import com.ixrizo.skbroccoli.PlaceholderParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有activity的基类
 */
public abstract class AllBaseActivity extends AppCompatActivity {

    private static String TAG = "AllBaseActivity";


    /**
     * Each setBroccoli call replaces this; close only clears the placeholders of the instance
     * stored here.
     */
    Broccoli mBroccoli;

    int placeHolderColor = Color.parseColor("#dddddd");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with removeActivity in onDestroy, so the manager holds each
        // subclass instance from creation until destruction.
        ActivityManagementUtil.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        DismissDialog();
        super.onDestroy();
        ActivityManagementUtil.removeActivity(this);
    }
    /**
     * 软键盘关闭
     * @param context
     */
    public static void closeBoard(Context context)
    {
        // Acts only when the input method is active. For an Activity the keyboard is hidden through
        // its window; other contexts fall back to toggleSoftInput, which switches the keyboard's
        // current state rather than always hiding it.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (context instanceof Activity) {
                imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
            } else {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 封装好绑定占位图
     * @param array
     */
    public void setBroccoli(List<BroccoliDto> array)
    {
        // Clearing the previous placeholders first means a second call swaps skeletons rather than
        // stacking them. A null list still leaves a fresh, empty Broccoli in mBroccoli and returns
        // without showing anything.
        close();
        mBroccoli = new Broccoli();
        List<PlaceholderParameter> addition = new ArrayList<>();
        if (array == null)
        {
            return;
        }
        for (BroccoliDto b: array) {
            // Entries are matched by the int from getType: One gives a square-cornered rectangle,
            // Four an oval, and Two and Three animated rectangles with corner radius 5. An entry
            // matching none of these is skipped.
            if (b.getBroccoliType().getType() == BroccoliEnum.One.getType())
                addition.add(new PlaceholderParameter.Builder()
                        .setView(b.getView())
                        .setDrawable(DrawableUtils.createRectangleDrawable(placeHolderColor,0))
                        .build());
            else if (b.getBroccoliType().getType() == BroccoliEnum.Four.getType())
                addition.add(new PlaceholderParameter.Builder()
                        .setView(b.getView())
                        .setDrawable(DrawableUtils.createOvalDrawable(placeHolderColor))
                        .build());
            else if (b.getBroccoliType().getType() == BroccoliEnum.Two.getType())
            {
                // Only the width scales, from 30% to 100% with height fixed, about the default
                // top-left pivot, so the bar grows from its left edge. A repeat count of -1 with
                // REVERSE swings it 600 ms each way indefinitely.
                Animation animation = new ScaleAnimation(0.3f,1f,1f,1f);
                animation.setDuration(600);// 动画持续时间单位是毫秒
                animation.setRepeatMode(Animation.REVERSE);// 设置动画模式（反向重复）
                animation.setRepeatCount(-1);// 设置动画重复的次数（重复无数次）
                addition.add(new PlaceholderParameter.Builder()
                        .setView(b.getView())
                        .setAnimation(animation)
                        .setDrawable(DrawableUtils.createRectangleDrawable(placeHolderColor,5))
                        .build());
            }
            else if (b.getBroccoliType().getType() == BroccoliEnum.Three.getType())
            {
                // Both axes scale from half size to full around the view's centre, so the block
                // pulses in place instead of growing from a corner.
                Animation animation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(600);// 动画持续时间单位是毫秒
                animation.setRepeatMode(Animation.REVERSE);// 设置动画模式（反向重复）
                animation.setRepeatCount(-1);// 设置动画重复的次数（重复无数次）
                addition.add(new PlaceholderParameter.Builder()
                        .setView(b.getView())
                        .setAnimation(animation)
                        .setDrawable(DrawableUtils.createRectangleDrawable(placeHolderColor,5))
                        .build());
            }

        }
        mBroccoli.addPlaceholder(addition);
        mBroccoli.show();
    }

    public void close()
    {
        if (mBroccoli != null)
        mBroccoli.clearAllPlaceholders();
    }

    QMUITipDialog tipDialog;

    /**
     * The type value goes unchanged to setIconType, so it must match the icon codes that builder
     * accepts. Enum constants are shared, so setType or setName changes them for every later
     * caller.
     */
    public enum ShowType
    {
        NOTHING("NOTHING",0), // 什么都不会出现
        LOADING("LOADING",1), // 正在加载
        SUCCESS("SUCCESS",2), // 成功
        FAIL("FAIL",3),
        INFO("INFO",4);
        private String name;
        private int type;
        ShowType(String name,int type)
        {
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

    public enum ShowTime
    {
        ONE(1000L), // 一秒
        TWO(2000L),
        THREE(3000L),
        FOUR(4000L),
        FIVE(5000L),
        ;
        private Long time;

        public Long getTime() {
            return time;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        ShowTime(Long time)
        {
            this.time = time;
        }
    }

    public void ShowDialog(String text)
    {
        ShowDialog(text,ShowType.NOTHING, ShowTime.ONE);
    }

    public void ShowDialog(String text, ShowTime time)
    {
        ShowDialog(text,ShowType.NOTHING,time);
    }

    public void ShowDialog(ShowType type)
    {
        // A null ShowTime schedules no dismissal, so ShowDialog(ShowType.LOADING), for example,
        // stays up until DismissDialog, another ShowDialog call or onDestroy closes it.
        ShowDialog(null,type,null);
    }

    public void ShowDialog(ShowType type,ShowTime time)
    {
        ShowDialog(null,type,time);
    }

    public void ShowDialog(String text,ShowType type)
    {
        ShowDialog(text,type,ShowTime.ONE);
    }

    public void ShowDialog(String text,ShowType type,ShowTime showTime)
    {
        if(text == null)
        {
            text = "";
        }
        // Each call dismisses and replaces tipDialog, so DismissDialog only ever reaches the most recent dialog.
        DismissDialog();
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(type.getType())
                .setTipWord(text)
                .create();
        tipDialog.show();
        // The delayed task captures this local rather than reading tipDialog, so a timer from an
        // earlier call closes only its own dialog and never a newer one shown later.
        final QMUITipDialog shownDialog = tipDialog;
        if(showTime != null)
        {
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The dialog may already be gone through DismissDialog or a replacing call,
                    // hence the check.
                    if (shownDialog.isShowing()) {
                        shownDialog.dismiss();
                    }
                }
            }, showTime.getTime());
        }

    }

    public void DismissDialog()
    {
        // The reference is kept after dismissal; when no dialog exists yet or it is already
        // hidden, the call does nothing.
        if(tipDialog != null)
        {
            if(tipDialog.isShowing())
            {
                tipDialog.dismiss();
            }
        }
    }



}
