package com.ixrizo.FiveTo.ui.ability;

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
    private static String TAG = AbilityBaseActivity.class.getSimpleName();
    QMUITipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the collector drops this activity once it is
        // destroyed.
        ActivityCollectorUtil.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollectorUtil.removeActivity(this);
    }

    /**
     * Call only after setContentView, with a layout that contains R.id.ll_back; otherwise
     * findViewById returns null and the listener call throws.
     */
    public void subInitView() {
        QMUIStatusBarHelper.translucent(this); // 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this); // 状态栏字体黑色
        LinearLayout linearLayout = findViewById(R.id.ll_back);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Closes the current tipDialog, replaces it with a new dialog and closes that after 2000 ms.
     */
    public void showToast(String text){
        dismissLoading();
        tipDialog = new QMUITipDialog.Builder(this)
                .setTipWord(text)
                .create();
        tipDialog.show();
        // Handler() binds to the calling thread's Looper, so call this from the main thread. The
        // runnable closes the dialog created by this call, even if the field has changed since.
        final QMUITipDialog shownDialog = tipDialog;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                shownDialog.dismiss();
            }
        }, 2000);
    }

    /**
     * A null text falls back to "正在加载". The dialog stays open until dismissLoading() is called.
     */
    public void showLoading(String text){
        if(text==null){
            text="正在加载";
        }
        dismissLoading();
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create();
        tipDialog.show();
    }

    public void dismissLoading(){
        // Does nothing when no dialog has been created yet or the current one is already closed.
        if(tipDialog!=null && tipDialog.isShowing()){
            tipDialog.dismiss();
        }
    }

    /**
     * 关闭软键盘
     */
    public static void closeBoard(Context context){
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 如果窗口处于显示状态 则关闭
        if(imm.isActive()) {
            if (context instanceof Activity) {
                imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
            } else {
                // For other contexts this toggles the keyboard state instead of hiding it outright,
                // using HIDE_NOT_ALWAYS as the hide flag.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
