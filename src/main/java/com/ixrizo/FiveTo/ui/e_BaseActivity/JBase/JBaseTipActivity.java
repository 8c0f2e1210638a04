/*
 * Gives every screen derived from it one shared way to show short tips, a blocking progress popup
 * and skeleton placeholders, and turns failed HTTP requests into tips. Every ShowDialog overload
 * fills in defaults and delegates to the four-argument form. That form replaces the single static
 * QMUITipDialog and, unless the time is ShowTime.NULL, dismisses it after the delay and then runs
 * the optional callback. onFailure picks the icon, duration and follow-up from the error code and
 * calls that same method. The progress popup and the Broccoli placeholders are per-screen fields:
 * createProgressDialog replaces the popup and disProgressDialog hides it, while setBroccoli builds
 * placeholders that close clears.
 */
package com.ixrizo.FiveTo.ui.e_BaseActivity.JBase;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseFailureCallback;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.BroccoliDto;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.BroccoliEnum;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogInterface;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowProgressDialog;
import com.ixrizo.ProgressDialog.ProgressDialog;
import com.ixrizo.Xpopup.XPopup;
import com.ixrizo.Xpopup.core.BasePopupView;
import com.ixrizo.Xpopup.enums.PopupAnimation;
import com.ixrizo.skbroccoli.Broccoli;
import com.ixrizo.skbroccoli.DrawableUtils;
import com.ixrizo.skbroccoli.PlaceholderParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared by the screens: QMUI tip dialogs, a progress popup, Broccoli skeleton placeholders and
 * request-failure handling. onCreate and the init hooks are in JBaseTipTitleActivity.
 */
public abstract class JBaseTipActivity extends AppCompatActivity
      implements ResponseFailureCallback,
                 ShowDialogInterface ,
                 ShowProgressDialog {



    /**
     * TAG
     */
    private static String TAG = "JBaseTipActivity";
    /**
     * QMUI 弹出框
     */
    private static QMUITipDialog tipDialog;

    /**
     * placeHolderColor
     */
    private int placeHolderColor = Color.parseColor("#dddddd");


    /**
     * 字体不随系统字体缩放而变大
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here runs the override below, which resets a non-default font scale
        // on the Resources in place; its return value is not needed.
        super.onConfigurationChanged(newConfig);
        if (newConfig.fontScale != 1) {
            getResources();
        }
    }

    @Override
    protected void onDestroy() {
        // Because tipDialog is static, this dismisses and clears whatever tip any screen showed
        // last, not only one shown by this screen.
        DismissDialog();
        tipDialog = null;
        super.onDestroy();
    }

    /**
     * Each lookup forces fontScale back to 1 on the returned Resources, so text sizes ignore the
     * system font setting; e.g. with fontScale 1.3 the configuration is replaced by defaults
     * before res is returned.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {
            Configuration config = new Configuration();
            // setToDefaults sets fontScale to 1 along with the other default values, and
            // updateConfiguration writes them into res in place.
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 方法：获取Activity 对象
     *
     * @return Activity 对象
     */
    public Activity getJBaseActivity() {
        // getJBaseContent returns this unless a subclass overrides it; the loop unwraps
        // ContextWrapper layers until an Activity is found or the chain ends.
        Context mContext = getJBaseContent();

        while (!(mContext instanceof Activity) && mContext instanceof ContextWrapper) {
            mContext = ((ContextWrapper) mContext).getBaseContext();
        }

        if (mContext instanceof Activity) {
            return (Activity) mContext;
        } else {
            // Reached when the chain ends at a context that is neither an Activity nor a wrapper.
            throw new RuntimeException("getBaseActivity - Unable to get Activity");
        }
    }


    /**
     * 方法：显示Dialog
     */
    @Override
    public void ShowDialog(String text) {
        // Overloads with text but no time default to ShowTime.ONE, and those without a type use
        // ShowType.NOTHING.
        ShowDialog(text, ShowType.NOTHING, ShowTime.ONE, null);
    }

    @Override
    public void ShowDialog(String text, ShowDialogCallBack showDialogCallBack) {
        ShowDialog(text, ShowType.NOTHING, ShowTime.ONE, showDialogCallBack);
    }

    /**
     * @param text     弹窗内容
     * @param showTime 弹窗时间
     */
    @Override
    public void ShowDialog(String text, ShowTime showTime) {
        ShowDialog(text, ShowType.NOTHING, showTime, null);
    }

    @Override
    public void ShowDialog(String text, ShowTime showTime, ShowDialogCallBack showDialogCallBack) {
        ShowDialog(text, ShowType.NOTHING, showTime, showDialogCallBack);
    }

    /**
     * @param showType 动画类型
     */
    @Override
    public void ShowDialog(ShowType showType) {
        // Overloads without text pass null, which becomes an empty tip word. Without a time they
        // use ShowTime.NULL, so the tip stays until another tip or DismissDialog removes it.
        ShowDialog(null, showType, ShowTime.NULL, null);
    }

    @Override
    public void ShowDialog(ShowType showType, ShowDialogCallBack showDialogCallBack) {
        ShowDialog(null, showType, ShowTime.NULL, showDialogCallBack);
    }

    /**
     * @param showType 动画类型
     * @param showTime 弹窗时间
     */
    @Override
    public void ShowDialog(ShowType showType, ShowTime showTime) {
        ShowDialog(null, showType, showTime, null);
    }

    @Override
    public void ShowDialog(ShowType showType, ShowTime showTime, ShowDialogCallBack showDialogCallBack) {
        ShowDialog(null, showType, showTime, showDialogCallBack);
    }

    /**
     * @param text     弹窗内容
     * @param showType 动画类型
     */
    @Override
    public void ShowDialog(String text, ShowType showType) {
        ShowDialog(text, showType, ShowTime.ONE, null);
    }

    @Override
    public void ShowDialog(String text, ShowType showType, ShowDialogCallBack showDialogCallBack) {
        ShowDialog(text, showType, ShowTime.ONE, showDialogCallBack);
    }

    /**
     * @param text     弹窗内容
     * @param showType 动画类型
     * @param showTime 弹窗时间
     */
    @Override
    public void ShowDialog(String text, ShowType showType, ShowTime showTime) {
        ShowDialog(text, showType, showTime, null);
    }

    @Override
    public void ShowDialog(String text, ShowType showType, ShowTime showTime, ShowDialogCallBack showDialogCallBack) {
        // A screen already closed has no window for the tip, and its callback (Login on -5) isn't
        // run late.
        if (isDestroyed()) return;
        if (text == null) {
            text = "";
        }
        // Only one tip is held in the static field, so a new tip first dismisses the previous one,
        // even one shown by another screen.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        // showType.getType() is passed as the QMUI icon type, so the ShowType numbers have to
        // match QMUI's icon constants.
        tipDialog = new QMUITipDialog.Builder(JBaseTipActivity.this)
              .setIconType(showType.getType())
              .setTipWord(text)
              .create();

        tipDialog.show();
        // A final local copy is captured because tipDialog may be replaced by a newer tip before
        // the delayed run fires.
        final QMUITipDialog shownDialog = tipDialog;
        // With ShowTime.NULL no dismissal is scheduled and the callback is never run.
        if (showTime != ShowTime.NULL) {
            // new Handler() binds to the calling thread's Looper, so this needs a thread with a
            // Looper, normally the main thread; e.g. ShowTime.TWO delays by 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This dismisses only the tip shown by this call, never a newer tip shown
                    // meanwhile. The callback runs only after that.
                    shownDialog.dismiss();
                    if (showDialogCallBack != null) {
                        showDialogCallBack.method();
                    }
                }
            }, showTime.getTime());
        }
    }

    /**
     * 方法：释放 Dialog 资源
     */
    @Override
    public void DismissDialog() {
        // Dismisses the tip but keeps the reference; onDestroy clears it afterwards.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }


    /**
     * 区域：进度条相关
     */
    // 进度条对象
    private BasePopupView basePopupView;
    // 创建进度条
    @Override
    public void createProgressDialog(int Num) {
        // Num is handed to ProgressDialog unchanged, and this view is built before any previous
        // popup is hidden.
        ProgressDialog mesDialog = new ProgressDialog(getJBaseContent(), Num);
        // The popup is kept on dismiss, never auto-dismissed and not closable by an outside touch,
        // so only disProgressDialog hides it. Each call dismisses any popup still showing, then
        // creates a new popup and overwrites basePopupView.
        disProgressDialog();
        basePopupView = new XPopup.Builder(getJBaseContent())
              .isDestroyOnDismiss(false)
              .isViewMode(true)
              .autoDismiss(false)
              .hasShadowBg(false)
              .dismissOnTouchOutside(false)
              .popupAnimation(PopupAnimation.NoAnimation)
              .asCustom(mesDialog).show();
    }
    // 释放进度条资源
    @Override
    public void disProgressDialog() {
        // Hides only a popup that is showing; the instance stays in basePopupView until the next
        // createProgressDialog replaces it.
        if (basePopupView != null && basePopupView.isShow()) {
            basePopupView.dismiss();
        }
    }

    /**
     * 布局骨架屏
     */
    protected void setBroccoli(List<BroccoliDto> view) {
        // A new Broccoli replaces mBroccoli before the null check, so a null list leaves an empty,
        // unshown Broccoli, and close() then acts on that one.
        this.mBroccoli = new Broccoli();
        List<PlaceholderParameter> parameters = new ArrayList<>();
        if (view == null) {
            return;
        }
        // Each dto is matched by its type number. One gives a flat rectangle, Four an oval, Two a
        // radius-5 rectangle that scales horizontally and Three a radius-5 rectangle that scales
        // on both axes. Any other type adds no placeholder for that view.
        for (BroccoliDto dto : view) {
            if (dto.getBroccoliType().getType() == BroccoliEnum.One.getType()) {
                parameters.add(new PlaceholderParameter.Builder()
                        .setView(dto.getView())
                        .setDrawable(DrawableUtils.createRectangleDrawable(placeHolderColor, 0))
                        .build());
            }else if (dto.getBroccoliType().getType() == BroccoliEnum.Four.getType()) {
                parameters.add(new PlaceholderParameter.Builder()
                        .setView(dto.getView())
                        .setDrawable(DrawableUtils.createOvalDrawable(placeHolderColor))
                        .build());
            } else if (dto.getBroccoliType().getType() == BroccoliEnum.Two.getType()) {
                // Scales x from 0.3 to 1 with y fixed at 1, pivoting on the view's left edge by
                // default, and reverses every 600 ms without end.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.3f, 1f, 1, 1);
                scaleAnimation.setDuration(600);
                scaleAnimation.setRepeatMode(Animation.REVERSE);
                scaleAnimation.setRepeatCount(Animation.INFINITE);
                parameters.add(new PlaceholderParameter.Builder()
                        .setView(dto.getView())
                        .setAnimation(scaleAnimation)
                        .setDrawable(DrawableUtils.createRectangleDrawable(placeHolderColor, 5))
                        .build());

            } else if (dto.getBroccoliType().getType() == BroccoliEnum.Three.getType()) {
                // Scales both axes from 0.5 to 1 around the view's centre (pivot at 0.5 of its own
                // size), so the block pulses in place.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(600);
                scaleAnimation.setRepeatMode(Animation.REVERSE);
                scaleAnimation.setRepeatCount(Animation.INFINITE);
                parameters.add(new PlaceholderParameter.Builder()
                        .setView(dto.getView())
                        .setAnimation(scaleAnimation)
                        .setDrawable(DrawableUtils.createRectangleDrawable(placeHolderColor, 5))
                        .build());
            }
        }
        // All placeholders are added in one call and shown at once; they stay until close() clears
        // them.
        this.mBroccoli.addPlaceholder(parameters);
        this.mBroccoli.show();
    }


    /**
     * Broccoli 操作对象，使用后请定义变量，后续可以用来进行显示与隐藏
     */
    protected Broccoli mBroccoli;
    /**
     * Removes every placeholder from the Broccoli set by the last setBroccoli call, and does
     * nothing if setBroccoli was never called.
     */
    protected void close(){
        if (mBroccoli !=null){
            mBroccoli.clearAllPlaceholders();
        }
    }


    /**
     * 获取当前Activity对象
     */
    public Context getJBaseContent() {
        // getJBaseActivity, createProgressDialog and the Login intent all use this as their
        // context, so an override changes all of them.
        return this;
    }

    /**
     * The error code picks the icon and duration: -4 shows a loading tip for 5 s, -5 an info tip
     * for 2 s, -7 a fail tip for 1 s, and any other code a fail tip for 3 s.
     */
    @Override
    public void onFailure(OkHttpException failuer) {
        if (failuer.getEcode() == -4){
            ShowDialog(failuer.getEmsg(), ShowType.LOADING, ShowTime.FIVE);
        }else if (failuer.getEcode() == -5){
            // After the 2 s tip is dismissed, the callback starts Login; the current screen is not
            // finished here.
            ShowDialog(failuer.getEmsg(), ShowType.INFO, ShowTime.TWO, new ShowDialogCallBack() {
                @Override
                public void method() {
                    Intent myIntent = new Intent(getJBaseContent(), Login.class);
                    startActivity(myIntent);
                }
            });
        }  else if (failuer.getEcode() == -7){
            ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.ONE);
        }  else {
            ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.THREE);
        }
    }


    /**
     * 枚举：QMUI 显示状态
     */
    public enum ShowType {
        /**
         * 无样式
         */
        NOTHING("NOTHING", 0),
        /**
         * 显示加载中的动画
         */
        LOADING("LOADING", 1),
        /**
         * 显示一个成功状态的图标
         */
        SUCCESS("SUCCESS", 2),
        /**
         * 显示一个失败状态的图标
         */
        FAIL("FAIL", 3),
        /**
         * 显示一个消息提示的图标
         */
        INFO("INFO", 4);

        /**
         * These fields have public setters, so a change made through them alters that constant for
         * every caller in the process.
         */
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
     * 枚举：QMUI 显示状态时间长度
     */
    public enum ShowTime {
        /**
         * Null 0s
         */
        NULL(0000L),
        /**
         * ONE 1s
         */
        ONE(1000L),
        /**
         * TWO 2s
         */
        TWO(2000L),
        /**
         * THREE 3s
         */
        THREE(3000L),
        /**
         * FOUR 4s
         */
        FOUR(4000L),
        /**
         * FIVE 5s
         */
        FIVE(5000L);

        /**
         * Values are milliseconds passed straight to postDelayed; NULL's 0 is never used as a
         * delay because ShowDialog schedules nothing for NULL.
         */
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
