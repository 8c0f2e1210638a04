/*
 * Base activity that runs a fixed setup sequence and turns network failures into tip dialogs.
 * onCreate sets the subclass content layout, makes the status bar translucent in light mode and
 * obtains the default skin manager. It then calls initView, initWidget, listener and post in that
 * order. A failure while getting the layout id, or during the four setup calls, is logged and
 * finishes the activity. A setup failure also sends an analytics event with the logged-in user's
 * name, phone and id. onFailure maps the error codes from the network callback to a dialog style
 * and duration.
 */
package com.ixrizo.FiveTo.ui.e_BaseActivity;

import android.content.Intent;
import android.os.Bundle;

import com.evlavan.skbaselibrary.util.mLog;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 通用Activity, 显示和错误处理
 */
public abstract class JBaseTipGeneralActivity extends JBaseTipActivity implements ResponseCallback {


    private static String TAG = "JBaseTipGeneralActivity";

    //初始化换肤类
    private QMUISkinManager qmuiSkinManager;


    /**
     * @describe 获取 ContentLayoutResId
     */
    protected abstract int getContentLayoutResId();


    /**
     * 初始化 View 组件
     *
     * @: 请使用findViewById 或者 使用ButterKnife 框架，推荐使用后者
     */
    protected abstract void initView();


    /**
     * @describe 初始化多功能组件
     * 例如 Picker、Dialog、Menu、Popup、RecyclerView相关、初始化样式
     */
    protected abstract void initWidget();


    /**
     * @describe 设置监听器
     */
    protected abstract void listener();


    /**
     * @describe 执行请求
     */
    protected abstract void post();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局
        try {
            // If the id cannot be obtained, the activity closes and onCreate returns here.
            // qmuiSkinManager then stays null and the skin registration in onStart/onStop is skipped.
            setContentView(startContentLayoutResId());
        } catch (Exception e) {
            mLog.printJson(TAG, "getContentLayoutResId()\t" + getJBaseContent() + "\t失败", e.getMessage());
            finish();
            return;
        }

        //沉浸式必须放ContentView() 后面
        QMUIStatusBarHelper.translucent(this);
        //修改状态栏颜色,支持 6.0 以上版本
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        qmuiSkinManager = QMUISkinManager.defaultInstance(this);


        //初始化
        try {
            // The four calls share one try, so a throw in one skips all the later ones. For
            // example, an exception with message x thrown in initView is logged as initView()
            // followed by a tab and x, and listener and post never run.
            startInitView();
            startInitWidget();
            //事件绑定
            startListener();
            //请求数据
            startPost();
        } catch (Exception e) {
            mLog.printJson(TAG, "初始化\t" + getJBaseContent() + "\t失败", e.getMessage());
            // The user details come from MainApplication's login information and are sent through
            // MobclickAgent.onEvent, with getJBaseContent() as the context argument.
            Map<String, String> userInfo = new HashMap<String, String>();
            userInfo.put("RealName", MainApplication.getLoginInformation().getRealName());
            userInfo.put("Phone", MainApplication.getLoginInformation().getMobile());
            userInfo.put("UserID", MainApplication.getLoginInformation().getUserID().toString());
            MobclickAgent.onEvent(getJBaseContent(), "五向异常日志用户信息", userInfo);
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each registration in onStart is matched by an unRegister in onStop.
        if (qmuiSkinManager != null) {
            qmuiSkinManager.register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (qmuiSkinManager != null) {
            qmuiSkinManager.unRegister(this);
        }
    }

    /**
     * Each wrapper rethrows a plain Exception. The setup wrappers prefix the method name, so the
     * onCreate log shows which step failed, while this one keeps only the message.
     */
    private int startContentLayoutResId() throws Exception {
        try {
            return getContentLayoutResId();
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    private void startInitView() throws Exception {
        try {
            this.initView();
        } catch (Exception e) {
            throw new Exception("initView()\t" + e.getMessage());
        }
    }

    private void startInitWidget() throws Exception {
        try {
            this.initWidget();
        } catch (Exception e) {
            throw new Exception("initWidget()\t" + e.getMessage());
        }
    }

    private void startListener() throws Exception {
        try {
            this.listener();
        } catch (Exception e) {
            throw new Exception("listener()\t" + e.getMessage());
        }
    }

    private void startPost() throws Exception {
        try {
            this.post();
        } catch (Exception e) {
            throw new Exception("post()\t" + e.getMessage());
        }
    }

    /**
     * Does nothing by default; subclasses that need the result override it.
     */
    @Override
    public void onSuccess(Object object) {

    }

    /**
     * @describe 通用错误处理项
     * -1 表示连接异常
     * -2 解析异常
     * -3 网络异常
     * -4 请求超时
     * -5 签名过期
     * -6 服务器请求失败 或 code不为0
     */
    @Override
    public void onFailure(OkHttpException failuer) {
        // The codes map as follows: -1 shows FAIL for THREE, -4 shows LOADING for FIVE, -6 shows
        // FAIL with the two-argument overload's time, -3 shows FAIL for FOUR, and -2 or 500 shows
        // FAIL for TWO; any other code shows nothing.
        if (failuer.getEcode() == -1)
            ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.THREE);
        else if (failuer.getEcode() == -4)
            ShowDialog(failuer.getEmsg(), ShowType.LOADING, ShowTime.FIVE);
        else if (failuer.getEcode() == -6)
            ShowDialog(failuer.getEmsg(), ShowType.FAIL);
        else if (failuer.getEcode() == -5)
            ShowDialog(failuer.getEmsg(), ShowType.INFO, ShowTime.TWO, new ShowDialogCallBack() {
                @Override
                public void method() {
                    // For -5 the dialog is INFO for TWO, and the callback starts Login with
                    // getJBaseContent() as the Intent's context; this activity itself is not
                    // finished here.
                    Intent intent = new Intent(getJBaseContent(), Login.class);
                    startActivity(intent);
                }
            });
        else if (failuer.getEcode() == -3)
            ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.FOUR);
        else if (failuer.getEcode() == -2 || failuer.getEcode() == 500)
            ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.TWO);
    }

}
