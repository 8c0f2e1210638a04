/*
 * Wraps each subclass screen in a shared frame whose back text view finishes the activity,
 * inflates the subclass layout into that frame's ll_base, and makes the status bar translucent
 * with light-mode icons. It then calls the hooks initView, initWidget, listener and post in that
 * order. If one throws, the later ones are skipped, the failure is logged and sent to Umeng with
 * the logged-in user's details, and the activity finishes. As a ResponseFailureCallback it turns
 * network error codes into tip dialogs.
 */
package com.ixrizo.FiveTo.ui.e_BaseActivity.JBase;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavan.skbaselibrary.util.mLog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.umeng.analytics.MobclickAgent;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseFailureCallback;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装基类
 */
public abstract class JBaseAnalysisActivity extends JBaseTipActivity implements ResponseFailureCallback {

    private static String TAG = JBaseAnalysisActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root of analysis_base_activity must be a QMUIWindowInsetLayout; this cast sits
        // outside any try, so a different root ends onCreate with an exception.
        QMUIWindowInsetLayout mContainer = (QMUIWindowInsetLayout) ((LayoutInflater) this.getSystemService(
                LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.analysis_base_activity, null);
        TextView tv_analysis_back = mContainer.findViewById(R.id.tv_analysis_back);
        tv_analysis_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout ll_base = mContainer.findViewById(R.id.ll_base);
        View view;
        try {
            // Inflating against ll_base with attachToRoot false lets the child's layout_
            // attributes be read as LinearLayout params before addView attaches it.
            view = LayoutInflater.from(this).inflate(startContentLayoutResId(), ll_base, false);
        } catch (Exception e) {
            Map<String, String> map = new HashMap<>();
            // If the ID lookup or inflation fails, the screen finishes and onCreate returns before
            // setContentView, so no hook runs.
            mLog.printJson(TAG, "getContentLayoutResId()" + "\t" + getJBaseContent() + "\t" + "失败", e.getMessage());
            finish();
            return;
        }
        ll_base.addView(view);
        setContentView(mContainer);

        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        try {
            startInitView();
            startInitWidget();
            startListener();
            startPost();
        } catch (Exception e) {
            mLog.printJson(TAG, "初始化" + "\t" + getJBaseContent() + "\t" + "失败", e.getMessage());
            Map<String, String> map = new HashMap<>();
            // These reads run inside the catch, so they need a login record with a non-null user
            // ID; an exception here leaves onCreate before finish() is reached.
            map.put("RealName", MainApplication.getLoginInformation().getRealName());
            map.put("Phone", MainApplication.getLoginInformation().getMobile());
            map.put("UserID", MainApplication.getLoginInformation().getUserID().toString());
            MobclickAgent.onEvent(getJBaseContent(), "五向异常日志用户信息", map);
            finish();
        }
    }

    private int startContentLayoutResId() throws Exception {
        int layoutResID;
        try {
            layoutResID = getContentLayoutResId();
        } catch (Exception e) {
            // Only the message survives the rethrow; the original type and stack trace are
            // dropped.
            throw new Exception(e.getMessage());
        }
        return layoutResID;
    }

    private void startInitView() throws Exception {
        try {
            initView();
        } catch (Exception e) {
            // Example: initView throwing "bad id" becomes "initView()\tbad id", so the log shows
            // which hook failed.
            throw new Exception("initView()" + "\t" + e.getMessage());
        }
    }

    private void startInitWidget() throws Exception {
        try {
            initWidget();
        } catch (Exception e) {
            throw new Exception("initWidget()" + "\t" + e.getMessage());
        }
    }

    private void startListener() throws Exception {
        try {
            listener();
        } catch (Exception e) {
            throw new Exception("listener()" + "\t" + e.getMessage());
        }
    }

    private void startPost() throws Exception {
        try {
            post();
        } catch (Exception e) {
            throw new Exception("post()" + "\t" + e.getMessage());
        }
    }

    /**
     * 获取activity的布局文件R.layout.xxxx
     */
    protected abstract int getContentLayoutResId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化控件属性
     */
    protected abstract void initWidget();

    /**
     * 为控件添加监听
     */
    protected abstract void listener();

    /**
     * 加载数据
     */
    protected abstract void post();

    // 按错误码统一处理网络请求失败
    @Override
    public void onFailure(OkHttpException failure) {
        // Any code not named in this chain shows no dialog.
        if (failure.getEcode() == -1) {
            ShowDialog(failure.getEmsg(), ShowType.FAIL, ShowTime.THREE);
        } else if (failure.getEcode() == -4) {
            ShowDialog(failure.getEmsg(), ShowType.LOADING, ShowTime.FIVE);
        } else if (failure.getEcode() == -6) {
            // Without a time this uses the one-second default.
            ShowDialog(failure.getEmsg(), ShowType.FAIL);
        } else if (failure.getEcode() == -5) {
            // For -5 the tip carries a callback whose method opens Login; this activity is not
            // finished here.
            ShowDialog(failure.getEmsg(), ShowType.INFO, ShowTime.TWO, new ShowDialogCallBack() {
                @Override
                public void method() {
                    Intent intent = new Intent(getJBaseContent(), Login.class);
                    startActivity(intent);
                }
            });
        } else if (failure.getEcode() == -3) {
            ShowDialog(failure.getEmsg(), ShowType.FAIL, ShowTime.FOUR);
        } else if (failure.getEcode() == -2 || failure.getEcode() == 500) {
            ShowDialog(failure.getEmsg(), ShowType.FAIL, ShowTime.TWO);
        }
    }
}
