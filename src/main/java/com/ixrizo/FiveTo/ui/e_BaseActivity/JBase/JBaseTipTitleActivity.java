/*
 * Builds every derived screen on one fixed layout and runs the subclass hooks in a set order.
 * onCreate inflates base_tip_title, fills the title bar from initHeader, then adds the view from
 * getBaseLayoutView into fl_base. Only if that succeeds is the layout set as content and the
 * status bar styled. Then initView, initWidget, listener and post run in that order. The first
 * hook that throws stops the rest: its error is logged with the hook's name prefixed, an analytics
 * event is sent and the screen finishes.
 */
package com.ixrizo.FiveTo.ui.e_BaseActivity.JBase;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evlavan.skbaselibrary.util.mLog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.umeng.analytics.MobclickAgent;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.skbartitle.OnTitleBarListener;
import com.ixrizo.skbartitle.TitleBar;

import java.util.HashMap;
import java.util.Map;

public abstract class JBaseTipTitleActivity extends JBaseTipActivity {

    /**
     * TAG
     */
    private static String TAG = "JBaseTipTitleActivity";

    /**
     * 标题栏
     */
    protected TitleBar titleBar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has to come first; JBaseInit then builds the whole layout before any
        // subclass code that follows its own super.onCreate call.
        super.onCreate(savedInstanceState);
        JBaseInit();
    }
    /**
     * 区域：初始化布局
     */

    private void JBaseInit() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the view is attached only later, by setContentView.
        QMUIWindowInsetLayout view = (QMUIWindowInsetLayout) inflater.inflate(R.layout.base_tip_title, null);
        JBaseInitTitle(view);
        // setContentView and the init hooks run only after the body view is in place; on failure
        // the screen finishes without any content.
        if (JBaseInitCore(view)) {
            setContentView(view);
            JBaseInitOther();
        } else {
            finish();
        }
    }

    /**
     * 初始化 Title 布局
     */
    private void JBaseInitTitle(QMUIWindowInsetLayout view) {
        try {
            titleBar = view.findViewById(R.id.bar_Titltbar);
            TitleListener titleListener = initHeader();
            // A null listener leaves the title bar as defined in the layout, with no click
            // handling.
            if (titleListener != null) {
                titleBar.setTitle(titleListener.getTitle());
                titleBar.setRightTitle(titleListener.getRightTitle());
                // A non-zero resource id takes precedence over a drawable; with neither, no right
                // icon is set.
                if (titleListener.getId() != 0) {
                    titleBar.setRightIcon(titleListener.getId());
                } else if (titleListener.getDrawable() != null) {
                    titleBar.setRightIcon(titleListener.getDrawable());
                }
                titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                    @Override
                    public void onLeftClick(View v) {
                        titleListener.onLeftClick(v);
                    }
                    @Override
                    public void onTitleClick(View v) {
                        titleListener.onTitleClick(v);

                    }
                    @Override
                    public void onRightClick(View v) {
                        titleListener.onRightClick(v);
                    }
                });
            }
        } catch (Exception e) {
            mLog.printJson(TAG, "JBaseInitTitle()" + '\t' + getJBaseContent() + '\t' + "失败", e.getMessage());
            // finish() only asks for the screen to close; JBaseInit still goes on to JBaseInitCore
            // after this returns.
            finish();
        }
    }

    /**
     * 初始化 Core 布局
     */
    private boolean JBaseInitCore(QMUIWindowInsetLayout view) {
        FrameLayout fl_base = view.findViewById(R.id.fl_base);
        try {
            View bastView = startBaseLayoutView();
            // A null view from getBaseLayoutView counts as a failure, the same as an exception.
            if (bastView != null) {
                fl_base.addView(bastView);
            } else {
                mLog.printJson(TAG, "JBaseInitCore()" + '\t' + getJBaseContent() + '\t' + "失败", "startBaseLayoutView（）为空");
                return false;
            }
        } catch (Exception e) {
            mLog.printJson(TAG, "getBaseLayoutView()" + '\t' + getJBaseContent() + '\t' + "失败", e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 初始化 Other 布局
     */
    private void JBaseInitOther() {
        // The status bar is made translucent before its icons are switched to the light-mode
        // style.
        QMUIStatusBarHelper.translucent(JBaseTipTitleActivity.this);
        // 设置状态栏为浅色模式
        QMUIStatusBarHelper.setStatusBarLightMode(JBaseTipTitleActivity.this);
        try {
            // Views are set up first, then widgets, then listeners, and the request goes out last.
            // Each wrapper prefixes its hook's name, so the logged message shows which one failed.
            startInitView();
            startInitWidget();
            startListener();
            startPost();
        } catch (Exception e) {
            mLog.printJson(TAG, "初始化" + '\t' + getJBaseContent() + '\t' + "失败", e.getMessage());
            // On failure the user's real name, phone and user ID from MainApplication are attached
            // to an analytics event before the screen finishes.
            Map<String, String> param = new HashMap<>();
            param.put("RealName", MainApplication.getLoginInformation().getRealName());
            param.put("Phone", MainApplication.getLoginInformation().getMobile());
            param.put("UserID", MainApplication.getLoginInformation().getUserID().toString());
            MobclickAgent.onEvent(getJBaseContent(), "五向异常日志用户信息", param);
            finish();
        }
    }

    /**
     * 获取 Base 布局
     *
     * @return v
     */
    private View startBaseLayoutView() throws Exception {
        try {
            return getBaseLayoutView();
        } catch (Exception e) {
            // Only the message is carried over; the original exception and its stack trace are not
            // kept.
            throw new Exception(e.getMessage());
        }
    }

    /**
     * 抽象方法：获取base布层中的view
     */
    protected abstract View getBaseLayoutView();

    /**
     * 初始化标题栏
     */
    protected abstract TitleListener initHeader();

    /**
     * 初始化变量
     */
    protected abstract void initView();

    /**
     * 初始化变量，出错时附带方法名
     */
    private void startInitView() throws Exception {
        try {
            initView();
        } catch (Exception e) {
            // E.g. a failure with message x becomes "initView()" followed by a tab and x; a null
            // message gives "null" after the tab.
            throw new Exception("initView()" + '\t' + e.getMessage());
        }
    }

    /**
     * 抽象方法：获取Widget
     */
    protected abstract void initWidget();

    /**
     * 获取Widget
     */
    private void startInitWidget() throws Exception {
        try {
            initWidget();
        } catch (Exception e) {
            throw new Exception("initWidget()" + '\t' + e.getMessage());
        }
    }

    /**
     * 抽象方法：页面监听
     */
    protected abstract void listener();

    /**
     * 获取页面监听
     */
    private void startListener() throws Exception {
        try {
            listener();
        } catch (Exception e) {
            throw new Exception("listener()" + '\t' + e.getMessage());
        }
    }

    /**
     * 抽象方法：数据请求
     */
    protected abstract void post();

    /**
     * 获取请求
     */
    private void startPost() throws Exception {
        try {
            post();
        } catch (Exception e) {
            throw new Exception("post()" + '\t' + e.getMessage());
        }
    }

}
