/*
 * Base activity for the ability screens. It registers each instance with ActivityCollectorUtil
 * from onCreate until onDestroy. It also tracks one QMUI tip dialog at a time through the shared
 * tipDialog field. showToast, showLoading and ShowDialog each dismiss the current dialog before
 * building a new one and storing it in tipDialog, so DismissDialog, dismissLoading and onStop
 * reach only the most recent dialog. subInitView and closeBoard are separate helpers for the
 * status bar, the back button and the soft keyboard.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.base.ActivityCollectorUtil;

public abstract class AbilityBaseActivity extends AppCompatActivity {
    private static String TAG = "AbilityActivity";
    /**
     * Holds only the latest dialog from showToast, showLoading or ShowDialog; the older one is
     * dismissed before this field is replaced.
     */
    QMUITipDialog tipDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollectorUtil.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollectorUtil.removeActivity(this);
    }

    @Override
    protected void onStop() {
        // Dismisses a visible dialog as the activity leaves the screen, before the superclass stop
        // handling runs.
        DismissDialog();
        super.onStop();
    }

    /**
     * 初始化默认view
     */
    public void subInitView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Must be called after the content view is set, and that layout needs a view with id
        // ll_back, or findViewById returns null and setting the listener throws.
        LinearLayout ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 隐藏软键盘
     * @param mContext 上下文参数
     */
    public static void closeBoard(Context mContext){
        // 得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When no input method is active, nothing is done.
        if (imm.isActive()){
            if (mContext instanceof Activity) {
                imm.hideSoftInputFromWindow(((Activity) mContext).getWindow().getDecorView().getWindowToken(), 0);
            } else {
                // For other contexts toggleSoftInput toggles rather than hides, so this expects the
                // keyboard to be open when called.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 显示提示对话框，2秒后关闭
     * @param tip
     */
    public void showToast(String tip){
        DismissDialog();
        tipDialog = new QMUITipDialog.Builder(this)
                .setTipWord(tip)
                .create();
        tipDialog.show();
        // After 2000 ms this dismisses the toast dialog shown here.
        final QMUITipDialog toastDialog = tipDialog;
        // A Handler made with no arguments binds to the calling thread's Looper, so this must run
        // on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                toastDialog.dismiss();
            }
        }, 2000);
    }

    /**
     * 显示加载圈
     */
    public void showLoading(String text){
        // A null text falls back to the default loading message; the dialog stays until
        // DismissDialog or dismissLoading is called.
        if(text==null){
            text = "正在加载";
        }
        DismissDialog();
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create();
        tipDialog.show();
    }

    /**
     * 隐藏加载圈
     */
    public void dismissLoading(){
        if(tipDialog != null && tipDialog.isShowing()){
            tipDialog.dismiss();
        }
    }

    /**
     * typeId goes straight to setIconType, for example QMUITipDialog.Builder.ICON_TYPE_LOADING. A
     * null time leaves the dialog up until it is dismissed, while 1500L closes it after 1500 ms.
     * Any exception while building or showing the dialog is printed and swallowed.
     */
    public void ShowDialog(final String message,int typeId,Long time) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        try {
            String text = message;
            if (text == null) {
                text = "";
            }
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(typeId)
                    .setTipWord(text)
                    .create();
            tipDialog.show();
            if (time!=null){
                // Captured locally so the timer closes this dialog even if tipDialog has since
                // been replaced.
                final QMUITipDialog timedDialog = tipDialog;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        timedDialog.dismiss();
                    }
                }, time);
            }

        }catch(Exception e){
            System.out.println(e.getMessage());
        }
    }

    public void DismissDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

}
