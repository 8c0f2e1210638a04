/*
 * Base activity that wraps a subclass layout in a shell with a back button, then runs the subclass
 * hooks initView, initWidget, listener and post in that order. A failure to supply the layout, or
 * an exception in any hook, is logged and closes the activity; a hook failure also reports the
 * logged-in user's details as an analytics event. responseCallback turns network failure codes
 * into timed tip dialogs from JBaseTipActivity.
 */
package com.ixrizo.FiveTo.ui.e_BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.umeng.analytics.MobclickAgent;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.evlavan.skbaselibrary.util.mLog;

import java.util.HashMap;
import java.util.Map;

public abstract class JBaseAnalysisActivity extends JBaseTipActivity {

    private static String TAG = "JBaseAnalysisActivity";

    public ResponseCallback responseCallback = new ResponseCallback() {
        @Override
        public void onSuccess(Object responseObj) {

        }

        @Override
        public void onFailure(OkHttpException reasonObj) {
            // Codes map to dialogs: -1 fail for 3 s, -4 loading for 5 s, -6 fail for 1 s through
            // the two-argument default, -5 info then login, -3 fail for 4 s, -2 and 500 fail for 2
            // s; any other code shows nothing.
            if (reasonObj.getEcode() == -1) {
                ShowDialog(reasonObj.getEmsg(), ShowType.FAIL, ShowTime.THREE);
            } else if (reasonObj.getEcode() == -4) {//等待
                ShowDialog(reasonObj.getEmsg(), ShowType.LOADING, ShowTime.FIVE);
            } else if (reasonObj.getEcode() == -6) {//失败
                ShowDialog(reasonObj.getEmsg(), ShowType.FAIL);
            } else if (reasonObj.getEcode() == -5) {//过期，跳转登录

                // Null showTime keeps the info dialog open; the task below closes it after 2000 ms
                // and opens Login.
                ShowDialog(reasonObj.getEmsg(), ShowType.INFO, null);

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
        // Inflated with no parent because it becomes the whole content view.
        rootView = (QMUIWindowInsetLayout) layoutInflater.inflate(R.layout.analysis_base_activity, null);

        TextView tvBack = rootView.findViewById(R.id.tv_analysis_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shell's back text closes this screen.
                finish();
            }
        });

        LinearLayout linearLayout = rootView.findViewById(R.id.ll_base);
        View view = null;
        try {
            // Attached only through addView. If the layout id fails, the activity closes before
            // setContentView, so no init step runs.
            view = LayoutInflater.from(this).inflate(startContentLayoutResId(), linearLayout, false);
        } catch (Exception e) {
            Map<String, String> analysis = new HashMap<>();
            mLog.printJson(TAG, "getContentLayoutResId()\t" + getActivity() + "\t失败", e.getMessage());
            finish();
            return;
        }
        linearLayout.addView(view);

        setContentView(rootView);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // setContentView has already run, so hooks can find their views. The first exception skips
        // the remaining hooks; e.g. if initWidget throws, listener and post never run, and the
        // message reads initWidget() plus a tab and the cause's text.
        try {
            startInitView();
            startInitWidget();
            startListener();
            startPost();
        } catch (Exception e) {
            mLog.printJson(TAG, "初始化" + "\t" + getActivity() + "\t失败", e.getMessage());

            Map<String, String> analysis = new HashMap<>();
            // The event carries real name, phone and user ID from MainApplication's login
            // information, then the screen finishes.
            analysis.put("RealName", MainApplication.getLoginInformation().getRealName());
            analysis.put("Phone", MainApplication.getLoginInformation().getMobile());
            analysis.put("UserID", MainApplication.getLoginInformation().getUserID().toString());
            MobclickAgent.onEvent(getActivity(), "五向异常日志用户信息", analysis);

            finish();
        }
    }

    /**
     * 加载布局内容
     */
    private int startContentLayoutResId() throws Exception {
        // The result goes straight to inflate; on failure only the cause's message is kept, with
        // no step prefix.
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
        // Each start wrapper prefixes the hook name so onCreate's single catch can log which step
        // failed; only Exception is caught, so Errors pass through.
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
            throw new Exception("initWidget()"+"\t" + e.getMessage());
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
            throw new Exception("listener()"+"\t" + e.getMessage());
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
            throw new Exception("post()"+"\t" + e.getMessage());
        }
    }

    /**
     * 数据请求
     */
    protected abstract void post();

}
