/*
 * The fragment version of the same hook sequence: onCreateView inflates the layout the subclass
 * names, and onViewCreated passes the view to initView and then runs initWidget, listener and post
 * in order. Once one hook throws, the rest are skipped. The failure is logged and sent to Umeng
 * with the logged-in user's details, but the fragment is not removed and its host is not finished.
 */
package com.ixrizo.FiveTo.ui.e_BaseActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.evlavan.skbaselibrary.util.mLog;
import com.umeng.analytics.MobclickAgent;
import com.ixrizo.FiveTo.core.MainApplication;

import java.util.HashMap;
import java.util.Map;

public abstract class JBaseTipGeneralFragment extends JBaseTipFragment {
    private static String TAG = JBaseTipGeneralFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        try {
            // container only supplies layout params (attachToRoot false); the fragment manager
            // attaches the returned view itself.
            view = LayoutInflater.from(getActivity()).inflate(startContentLayoutResId(), container, false);
        } catch (Exception e) {
            mLog.printJson(TAG, "getContentLayoutResId()" + "\t" + getActivity() + "\t" + "失败", e.getMessage());
            // Returning null leaves the fragment without a view, so onViewCreated is not called
            // and none of the hooks run.
            return null;
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            startInitView(view);
            startInitWidget();
            startListener();
            startPost();
        } catch (Exception e) {
            mLog.printJson(TAG, "初始化" + "\t" + getActivity() + "\t" + "失败", e.getMessage());
            Map<String, String> map = new HashMap<>();
            // As in the activity, these reads need a login record with a non-null user ID;
            // otherwise the exception escapes onViewCreated.
            map.put("RealName", MainApplication.getLoginInformation().getRealName());
            map.put("Phone", MainApplication.getLoginInformation().getMobile());
            map.put("UserID", MainApplication.getLoginInformation().getUserID().toString());
            MobclickAgent.onEvent(getActivity(), "五向异常日志用户信息", map);
        }
    }

    private int startContentLayoutResId() throws Exception {
        int layoutResID;
        try {
            layoutResID = getContentLayoutResId();
        } catch (Exception e) {
            // Keeps only the message, so the original exception type and stack trace are lost.
            throw new Exception(e.getMessage());
        }
        return layoutResID;
    }

    private void startInitView(View view) throws Exception {
        try {
            initView(view);
        } catch (Exception e) {
            // Each wrapper prefixes its hook's name; for example, initView throwing "x" is
            // reported as "initView()\tx".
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
    protected abstract void initView(View view);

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
}
