/*
 * Base activity with a TitleBar shell: it wraps the subclass layout from getContentLayoutResId in
 * base_activity, exposes the bar through getTitleBar, then runs initView, initWidget, listener and
 * post in that order. A layout failure or a hook exception is logged and finishes the activity; a
 * hook failure also sends the user's login details as an analytics event. responseCallback turns
 * network failure codes into timed tip dialogs through the shared JBaseTipActivity dialog.
 */
package com.ixrizo.FiveTo.ui.e_BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.umeng.analytics.MobclickAgent;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.skbartitle.TitleBar;
import com.evlavan.skbaselibrary.util.mLog;

import java.util.HashMap;
import java.util.Map;

public abstract class JBaseTipTitleActivity extends JBaseTipActivity {

    private static String TAG = "JBaseTipTitleActivity";

    /**
     * Looked up once in onCreate from the shell layout; null before onCreate runs.
     */
    private TitleBar titleBar;

    public ResponseCallback responseCallback = new ResponseCallback() {
        @Override
        public void onSuccess(Object responseObj) {

        }

        @Override
        public void onFailure(OkHttpException reasonObj) {
            // Mapping: -1 fail for 3 s, -4 loading for 5 s, -6 fail for 1 s, -5 info then login
            // after 2000 ms, -3 fail for 4 s, -2 or 500 fail for 2 s; unlisted codes do nothing.
            if (reasonObj.getEcode() == -1) {
                ShowDialog(reasonObj.getEmsg(), ShowType.FAIL, ShowTime.THREE);
            } else if (reasonObj.getEcode() == -4) {//等待
                ShowDialog(reasonObj.getEmsg(), ShowType.LOADING, ShowTime.FIVE);
            } else if (reasonObj.getEcode() == -6) {//失败
                ShowDialog(reasonObj.getEmsg(), ShowType.FAIL);
            } else if (reasonObj.getEcode() == -5) {//过期，跳转登录

                ShowDialog(reasonObj.getEmsg(), ShowType.INFO, null);

                // The plain Handler runs on the calling thread's looper; after 2000 ms it closes
                // the info dialog, which had no timeout, and starts Login.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DismissDialog();
                        Intent intent = new Intent(getActivity(), Login.class);
                        startActivity(intent);
                    }
                }, 2000);
            } else if (reasonObj.getEcode() == -3) {
                ShowDialog(reasonObj.getEmsg(), ShowType.FAIL, ShowTime.FOUR);
            } else if (reasonObj.getEcode() == -2 || reasonObj.getEcode() == 500) {
                ShowDialog(reasonObj.getEmsg(), ShowType.FAIL, ShowTime.TWO);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        QMUIWindowInsetLayout rootView = null;
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent, since the shell becomes the whole content view and supplies the title bar.
        rootView = (QMUIWindowInsetLayout) layoutInflater.inflate(R.layout.base_activity, null);

        // Taken before the content inflate, so titleBar is set even when the layout step then
        // fails.
        titleBar = rootView.findViewById(R.id.bar_Titltbar);

        LinearLayout linearLayout = rootView.findViewById(R.id.ll_base);
        View view = null;
        try {
            // On failure the activity closes before setContentView, so no init step runs.
            view = LayoutInflater.from(this).inflate(startContentLayoutResId(), linearLayout, false);
        } catch (Exception e) {
            mLog.printJson(TAG, "getContentLayoutResId()\t" + getActivity() + "\t失败", e.getMessage());
            finish();
            return;
        }
        // inflate used linearLayout only for layout params; addView attaches the content into
        // ll_base.
        linearLayout.addView(view);

        setContentView(rootView);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Views exist after setContentView, so hooks can look them up; the first hook to throw
        // skips the rest, e.g. a listener() failure means post never runs, logged as listener()
        // plus a tab and the message.
        try {
            startInitView();
            startInitWidget();
            startListener();
            startPost();
        } catch (Exception e) {
            mLog.printJson(TAG, "初始化" + "\t" + getActivity() + "\t失败", e.getMessage());

            Map<String, String> analysis = new HashMap<>();
            analysis.put("RealName", MainApplication.getLoginInformation().getRealName());
            analysis.put("Phone", MainApplication.getLoginInformation().getMobile());
            analysis.put("UserID", MainApplication.getLoginInformation().getUserID().toString());
            // Reports real name, phone and user ID from MainApplication's login information before
            // finishing.
            MobclickAgent.onEvent(getActivity(), "五向异常日志用户信息", analysis);

            finish();
        }
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * 加载布局内容
     */
    private int startContentLayoutResId() throws Exception {
        // Only the cause's message is kept in the rethrown exception.
        int contentLayoutResId = 0;
        try {
            contentLayoutResId = getContentLayoutResId();
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
        return contentLayoutResId;
    }

    /**
     * 布局内容
     */
    protected abstract int getContentLayoutResId();

    /**
     * 初始化view
     */
    private void startInitView() throws Exception {
        // Each wrapper adds the hook name so the shared catch in onCreate can tell steps apart;
        // Errors are not caught.
        try {
            initView();
        } catch (Exception e) {
            throw new Exception("initView()\t" + e.getMessage());
        }
    }

    /**
     * 初始化
     */
    protected abstract void initView();

    /**
     * 初始化控件
     */
    private void startInitWidget() throws Exception {
        try {
            initWidget();
        } catch (Exception e) {
            throw new Exception("initWidget()" + "\t" + e.getMessage());
        }
    }

    /**
     * 初始化控件
     */
    protected abstract void initWidget();

    /**
     * 响应监听事件
     */
    private void startListener() throws Exception {
        try {
            listener();
        } catch (Exception e) {
            throw new Exception("listener()" + "\t" + e.getMessage());
        }
    }

    /**
     * 响应监听事件
     */
    protected abstract void listener();

    /**
     * 数据请求
     */
    private void startPost() throws Exception {
        try {
            post();
        } catch (Exception e) {
            throw new Exception("post()" + "\t" + e.getMessage());
        }
    }

    /**
     * 数据请求
     */
    protected abstract void post();

}
