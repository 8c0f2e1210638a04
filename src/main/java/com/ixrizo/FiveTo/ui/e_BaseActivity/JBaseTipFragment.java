package com.ixrizo.FiveTo.ui.e_BaseActivity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseFailureCallback;
import com.ixrizo.FiveTo.ui.a_Home.Login;

/**
 * @describe 该Fragment 默认不加载title
 */
public abstract class JBaseTipFragment extends Fragment implements ResponseFailureCallback {

    private static String TAG = "JBaseTipFragment";
    /**
     * Holds only the most recently shown dialog. Showing a new one dismisses the previous one
     * first.
     */
    private QMUITipDialog tipDialog;


    /**
     * 重写tipDialog的消息枚举类
     */
    public enum ShowType {
        NOTHING("NOTHING", QMUITipDialog.Builder.ICON_TYPE_NOTHING),
        LOADING("LOADING", QMUITipDialog.Builder.ICON_TYPE_LOADING),
        SUCCESS("SUCCESS", QMUITipDialog.Builder.ICON_TYPE_SUCCESS),
        FAIL("FAIL", QMUITipDialog.Builder.ICON_TYPE_FAIL),
        INFO("INFO", QMUITipDialog.Builder.ICON_TYPE_INFO);

        /**
         * Enum constants are shared singletons, so the setters change the value for every caller
         * in the process.
         */
        private String name;
        private int type;

        ShowType(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return this.type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


    /**
     * 重写tipDialog的消息显示时间枚举类
     */
    public enum ShowTime {
        /**
         * Durations in milliseconds, used as the delay for Handler.postDelayed.
         */
        ONE(1000L),
        TWO(2000L),
        THREE(3000L),
        FOUR(4000L),
        FIVE(5000L);

        private Long time;

        public Long getTime() {
            return this.time;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        ShowTime(Long time) {
            this.time = time;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.fontScale != 1) {
            getResources();
        }
    }

    @Override
    public void onStop() {
        // Closes any tip before the fragment stops so it does not outlive the visible screen.
        DismissDialog();
        super.onStop();
    }


    /**
     * @describe 显示tipDialog
     * @param tip  表示显示的内容
     */
    public void ShowDialog(String tip) {
        ShowDialog(tip, ShowType.NOTHING, ShowTime.ONE);
    }


    /**
     * @describe 显示tipDialog
     * @param tip   表示显示的内容
     * @param showTime  固定显示时间
     */
    public void ShowDialog(String tip, ShowTime showTime) {
        ShowDialog(tip, ShowType.NOTHING, showTime);
    }

    /**
     * @describe 显示tipDialog
     * @param showType 预置的显示样式
     */
    public void ShowDialog(ShowType showType) {
        // A null tip shows empty text. A null time keeps the dialog up until DismissDialog or
        // onStop.
        ShowDialog(null, showType, null);
    }

    /**
     * @describe 显示tipDialog
     * @param showType 预置的显示样式
     * @param showTime  固定显示时间
     */
    public void ShowDialog(ShowType showType, ShowTime showTime) {
        ShowDialog(null, showType, showTime);
    }

    /**
     * @describe 显示tipDialog
     * @param tip  表示显示的内容
     * @param showType  预置的显示样式
     */
    public void ShowDialog(String tip, ShowType showType) {
        ShowDialog(tip, showType, ShowTime.ONE);
    }


    /**
     * @describe 显示tipDialog
     * @param tip  表示显示的内容
     * @param showType  预置的显示样式
     * @param showTime  固定显示时间
     */
    public void ShowDialog(String tip, ShowType showType, ShowTime showTime) {


        // Only one tip dialog is shown at a time.
        if (tipDialog != null)
            tipDialog.dismiss();


        if (tip == null)
            tip = "";
        // showType must not be null, since getType is called on it.
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(showType.getType())
                .setTipWord(tip)
                .create();

        if (tipDialog != null)
            tipDialog.show();

        // The timer closes only the dialog shown by this call, if it is still current.
        final QMUITipDialog shown = tipDialog;
        if (showTime != null)
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tipDialog == shown)
                        DismissDialog();
                }
            }, showTime.getTime());
    }


    /**
     * @describe 隐藏tipDialog
     */
    public void DismissDialog() {
        if (tipDialog != null)
            tipDialog.dismiss();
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
        // Codes not handled below show nothing. -6 falls back to the one-second default. A fragment
        // left in the meantime has no activity for the tip.
        if (!isAdded()) return;
        if (failuer.getEcode() == -1)
            ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.THREE);
        else if (failuer.getEcode() == -4)
            ShowDialog(failuer.getEmsg(), ShowType.LOADING, ShowTime.FIVE);
        else if (failuer.getEcode() == -6)
            ShowDialog(failuer.getEmsg(), ShowType.FAIL);
        else if (failuer.getEcode() == -5) {
            // With a null time the dialog stays until the 2000 ms callback dismisses it and opens
            // Login, if this fragment is still attached.
            ShowDialog(failuer.getEmsg(), ShowType.INFO, null);
            //签名过期跳转登录
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A fragment left in the meantime has no activity to start Login from.
                    if (!isAdded()) return;
                    DismissDialog();
                    Intent intent = new Intent(getActivity(), Login.class);
                    startActivity(intent);
                }
            }, 2000);

        } else if (failuer.getEcode() == -3)
            ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.FOUR);
        else if (failuer.getEcode() == -2 || failuer.getEcode() == 500)
            ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.TWO);
    }
}
