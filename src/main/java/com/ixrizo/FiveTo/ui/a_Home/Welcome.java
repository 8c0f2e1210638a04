/*
 * Launch screen that decides where the user goes next. On first run it shows a privacy-consent
 * dialog that cannot be cancelled, and whose text links to two policy screens; once consent is
 * stored it either opens Login or logs in again with the saved ID and password. check() chooses
 * the path, and autoLoginOrOpenLogin() calls login(). A successful login feeds getUserInfo(),
 * which opens MainActivity, while each handled error code shows a tip dialog and later falls back
 * to Login through a delayed Runnable on mHandler. ShowDialog and DismissDialog share the
 * tipDialog field, and the lifecycle methods dismiss it and clear mHandler.
 */
package com.ixrizo.FiveTo.ui.a_Home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ixrizo.FiveTo.util.SharedPreferencesUtil;
import com.evlavan.skbaselibrary.util.md5utils;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.LoginApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.LoginInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Login.LoginInformation;
import com.ixrizo.FiveTo.widget.PrivacyPolicy.user_policy;
import com.ixrizo.FiveTo.widget.PrivacyPolicy.user_tcp;

public class Welcome extends AppCompatActivity {

    /**
     * Fetched in onCreate, registered in onStart and unregistered in onStop, so the screen follows
     * skin changes only while it is visible.
     */
    private QMUISkinManager qmuiSkinManager;
    /**
     * Holds only the most recent tip dialog: each ShowDialog call overwrites it, so DismissDialog
     * can reach only the latest one.
     */
    private QMUITipDialog tipDialog;
    /**
     * Carries the delayed redirects to Login posted by the failure callbacks; a no-argument
     * Handler binds to the Looper of the thread creating the activity, so those Runnables run on
     * the main thread.
     */
    private final Handler mHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.welcome);
        //状态栏设置为全透明属性
        QMUIStatusBarHelper.translucent(this);
        //使状态栏支持皮肤切换
        qmuiSkinManager = QMUISkinManager.defaultInstance(this);
        //设置上下文
        MainApplication.setContext(this);

        // getInt returning -1 for "DailySleepDialog" causes 1 to be stored; any other stored value
        // is kept, so this write happens at most once until the key is cleared.
        if(SharedPreferencesUtil.getInt(this,"DailySleepDialog")==-1){
            SharedPreferencesUtil.setInt(this, "DailySleepDialog", 1);
        }

        // Called last, so the layout, translucent status bar, skin manager and application context
        // are all set up before a dialog appears or another activity starts.
        check();
    }


    @Override
    protected void onStart() {
        if (qmuiSkinManager != null) {
            qmuiSkinManager.register(this);
        }
        // Clears a tip dialog that may still be showing when the activity becomes visible again.
        DismissDialog();
        super.onStart();
    }

    /**
     * 检测是否需要显示隐私协议框
     */
    private void check(){
        //检测是否已同意隐私协议
        Boolean isPrivacy=SharedPreferencesUtil.getBoolean(this,"isPrivacy",false);
        // isPrivacy reads false when never written, so a fresh install always gets the consent
        // dialog; it becomes true only through the confirm button in showPrivacy.
        if(!isPrivacy){
            showPrivacy();
        }
        else
        {
            autoLoginOrOpenLogin();
        }
    }

    /**
     * 判断是否需要自动登陆，如果不需要则跳转到登陆界面
     */
    private void autoLoginOrOpenLogin(){

        // Auto-login needs the isAutoLogin flag plus a non-null, non-empty stored JavaSession; the
        // session is only checked here, while the request itself is built from the saved ID and
        // PWD.
        if (SharedPreferencesUtil.getBoolean(this, "isAutoLogin")&&SharedPreferencesUtil.getString(this,"JavaSession")!=null&&!SharedPreferencesUtil.getString(this,"JavaSession").isEmpty())
        {
            // The stored PWD is passed unchanged; login hashes it with md5 before sending it.
            login(SharedPreferencesUtil.getString(this,"ID"),SharedPreferencesUtil.getString(this,"PWD"));
        }
        else
        {
            //不需要则直接进入登陆界面
            Intent intent = new Intent(this,Login.class);
            startActivity(intent);
            // finish removes Welcome from the back stack, so Back from Login does not return to
            // this screen.
            finish();
        }
    }


    /**
     * 展示隐私协议框
     */
    private void showPrivacy(){
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        Window window = alertDialog.getWindow();
        // A dim amount of 0 leaves the activity behind the dialog undimmed.
        window.setDimAmount(0);
        // show() runs before window.setContentView, because AlertDialog installs its default
        // content on first show; setting the custom layout afterwards replaces it.
        alertDialog.show();
        // Back presses and outside taps cannot close the dialog, so the user must choose the
        // cancel or confirm text.
        alertDialog.setCancelable(false);
        if(window!=null)
        {
            window.setContentView(R.layout.w_p_tcp1);
            window.setGravity(Gravity.CENTER);
            TextView tv_content=window.findViewById(R.id.tv_content);
            TextView tv_cancel=window.findViewById(R.id.tv_cancel);
            TextView tv_confirm=window.findViewById(R.id.tv_confirm);
            //给内容文本添加对应不同的点击事件
            String content = getResources().getString(R.string.privacy_tips);
            String tcpStr=getResources().getString(R.string.tcp);
            String privacyStr =getResources().getString(R.string.privacy);

            //不同点击事件
            int tcpStart = content.indexOf(tcpStr);
            int privacyStart = content.indexOf(privacyStr);


            // Each phrase gets three spans: the theme colour, an absolute 16sp size and a click
            // handler. SPAN_EXCLUSIVE_INCLUSIVE would only matter if text were inserted at a
            // span's end, which never happens to this fixed string.
            final SpannableString spannableString = new SpannableString(content);
            // 设置颜色
            spannableString.setSpan(//设置前景色，即文字颜色
                    new ForegroundColorSpan(getResources().getColor(R.color.subjectColor)),
                    tcpStart, tcpStart + tcpStr.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.subjectColor)),
                    privacyStart, privacyStart + privacyStr.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // 设置字体尺寸
            spannableString.setSpan(//设置绝对尺寸
                    new AbsoluteSizeSpan(16, true),//设置字体尺寸为16sp （true表示单位是sp)
                    tcpStart, tcpStart + tcpStr.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(
                    new AbsoluteSizeSpan(16, true),
                    privacyStart, privacyStart + privacyStr.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // 设置点击事件
            spannableString.setSpan(//设置点击事件
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // 启动Activity
                            Intent intent = new Intent(Welcome.this, user_tcp.class);
                            // The consent dialog is not cancelled here, so it is still showing
                            // when the user returns from the terms screen.
                            startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // The override does not call super, so ClickableSpan's default link
                            // colour is never applied and the ForegroundColorSpan colour shows
                            // through; only the underline is turned off.
                            ds.setUnderlineText(false); // 去掉下划线
                        }
                    },
                    tcpStart, tcpStart + tcpStr.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            spannableString.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // 启动Activity
                            Intent intent = new Intent(Welcome.this, user_policy.class);
                            // Opens the privacy-policy screen the same way, with the dialog left
                            // open underneath.
                            startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setUnderlineText(false); // 去掉下划线
                        }
                    },
                    privacyStart, privacyStart + privacyStr.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            //设置产生点击事件后文本的背景颜色为透明色
            tv_content.setHighlightColor(Color.TRANSPARENT);
            // 设置可点击链接
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            //绑定文本并生效span
            tv_content.setText(spannableString);




            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling writes nothing, so isPrivacy stays false and the dialog appears
                    // again on the next launch.
                    alertDialog.cancel();
                    finish();
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //改为已经展示过的
                    alertDialog.cancel();
                    // Persisting the flag makes check() skip the dialog from now on; after
                    // confirming, the flow always goes to Login and never tries auto-login on this
                    // first pass.
                    SharedPreferencesUtil.setBoolean(Welcome.this,"isPrivacy",true);
                    //跳转登陆界面
                    Intent intent = new Intent(Welcome.this,Login.class);
                    startActivity(intent);
                    finish();

                }
            });
        }
    }


    @Override
    protected void onStop() {
        // Dismissing here as well stops a tip dialog from staying attached while another activity
        // covers Welcome.
        DismissDialog();
        if (qmuiSkinManager != null) {
            qmuiSkinManager.unRegister(this);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending Runnable on mHandler, so a delayed redirect cannot
        // start Login after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 正常登录
     * @param username 用户名
     * @param password 密码
     */
    private void login(String username,String password){

        RequestParams params = new RequestParams();
        params.put("userName",username);
        // The password is replaced by its md5 hash before it goes into the request, and callers
        // pass the plain stored value.
        password = md5utils.md5(password);
        params.put("password",password);
        // roleType is the fixed string "4", the same value getUserInfo sends.
        params.put("roleType", "4");

        // The result arrives as Object and is cast to LoginInfo; a null result ends the callback
        // with no navigation.
        LoginApi.getLogin(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                LoginInfo loginInfo = (LoginInfo) responseObj;
                if(loginInfo!=null)
                {
                    if(loginInfo.getIsTourist()!=null)
                    {
                        // A tourist flag of exactly 1 sends the user to Login instead of
                        // MainActivity. When a UserID exists, the intent also carries it as
                        // teacherID, plus the saved ID as mobile and the md5 of the saved PWD as
                        // ConfirmPassword. A null flag or any other value falls through to the
                        // normal path.
                        if(loginInfo.getIsTourist().intValue()==1)
                        {
                            Intent intent = new Intent(Welcome.this, Login.class);
                            //教师游客的号码
                            if (loginInfo.getUserID() != null) {
                                String teacherID = loginInfo.getUserID().toString();
                                intent.putExtra("teacherID", teacherID);
                                //如果有用户名和密码则填上
                                String mobile = SharedPreferencesUtil.getString(Welcome.this, "ID");
                                String ConfirmPassword = SharedPreferencesUtil.getString(Welcome.this, "PWD");
                                intent.putExtra("mobile", mobile);
                                // Hashed the same way as the password sent in the login request.
                                intent.putExtra("ConfirmPassword", md5utils.md5(ConfirmPassword));
                            }
                            //跳转
                            startActivity(intent);
                            finish();
                            // Returning here skips storing loginInfo in MainApplication and
                            // fetching user info.
                            return;
                        }

                    }

                    MainApplication.setLoginInfo(loginInfo);
                    // The info is stored first and then read back for its UserID; getUserInfo
                    // makes no request when that ID is null.
                    getUserInfo(MainApplication.getLoginInfo().getUserID());


                }
            }
            @Override
            public void onFailure(OkHttpException failure){
                // Each handled code shows the server message with no auto-hide and posts a
                // redirect to Login, and that redirect dismisses the dialog. The delays are -1 and
                // -6: 3000 ms; -4: 5000 ms with a loading icon; -5: 2000 ms with an info icon; -3:
                // 4000 ms; -2 and 500: 2000 ms. Any other code shows nothing and stays on Welcome.
                if(failure.getEcode()==-1){
                    ShowDialog(failure.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(Welcome.this,Login.class);
                            startActivity(intent);
                            finish();
                        }
                    },3000);
                }

                else if(failure.getEcode()==-6){
                    ShowDialog(failure.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(Welcome.this,Login.class);
                            startActivity(intent);
                            finish();
                        }
                    },3000);
                }
                else if(failure.getEcode()==-4){
                    // The loading icon and the longest wait, 5000 ms, set this code apart from the
                    // others.
                    ShowDialog(failure.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(Welcome.this,Login.class);
                            startActivity(intent);
                            finish();
                        }
                    },5000);
                }
                else if(failure.getEcode()==-5)
                {
                    ShowDialog(failure.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_INFO, null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(Welcome.this,Login.class);
                            startActivity(intent);
                            finish();
                        }
                    },2000);
                }
                else if(failure.getEcode()==-3){
                    ShowDialog(failure.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(Welcome.this,Login.class);
                            startActivity(intent);
                            finish();
                        }
                    },4000);
                }
                //其他情况，由返回消息通知
                else if (failure.getEcode()==-2||failure.getEcode()==500){
                    ShowDialog(failure.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(Welcome.this,Login.class);
                            startActivity(intent);
                            finish();
                        }
                    },2000);
                }
            }
        });
    }

    /**
     * 获取用户信息
     * @param ID 用户ID
     */
    private void getUserInfo(Integer ID) {
        RequestParams params = new RequestParams();

        // A null ID returns before any request, so no screen change follows.
        if (ID == null)
        {
            return;
        }
        params.put("userID", ID.toString());
        params.put("roleType", "4");

        LoginApi.getUserInfo(params, new ResponseCallback() {

            @Override
            public void onSuccess(Object responseObj) {
                LoginInformation loginInformation = (LoginInformation) responseObj;
                // The cast also accepts null, which is stored as is before MainActivity opens;
                // finish keeps Back from returning to Welcome.
                MainApplication.setLoginInformation(loginInformation);

                Intent intent = new Intent(Welcome.this,MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(OkHttpException failure) {
                // Handles the same codes as login with the same delays (-1: 3000 ms, -4: 5000 ms,
                // -5: 2000 ms, -3: 4000 ms, -2 and 500: 2000 ms), but -6 has no branch here.
                if(failure.getEcode()==-1){
                    ShowDialog(failure.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(Welcome.this,Login.class);
                            startActivity(intent);
                            finish();
                        }
                    },3000);
                }
                if(failure.getEcode()==-4){
                    ShowDialog(failure.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(Welcome.this,Login.class);
                            startActivity(intent);
                            finish();
                        }
                    },5000);
                }
                else if(failure.getEcode()==-5)
                {
                    ShowDialog(failure.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_INFO, null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(Welcome.this,Login.class);
                            startActivity(intent);
                            finish();
                        }
                    },2000);
                }
                else if(failure.getEcode()==-3){
                    ShowDialog(failure.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(Welcome.this,Login.class);
                            startActivity(intent);
                            finish();
                        }
                    },4000);
                }
                //其他情况，由返回消息通知
                else if (failure.getEcode()==-2||failure.getEcode()==500){
                    ShowDialog(failure.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(Welcome.this,Login.class);
                            startActivity(intent);
                            finish();
                        }
                    },2000);
                }
            }
        });
    }


    /**
     * type是QMUITipDialog的图标格式
     * Msg是提示的信息
     * 自定义的提示框
     * showTime如果是null，表示一直提示，不为null则是多少毫秒后关闭提示框
     * @param Msg                   提示的信息
     * @param type                  QMUITipDialog的图标格式
     * @param showTime              maintain the time that show the dialog
     */
    @SuppressWarnings("all")
    public void ShowDialog(String Msg,int type,Long showTime) {
        //如果msg是空，则使用空字符串
        if(Msg==null){
            // A null message becomes an empty string before it is handed to setTipWord.
            Msg="";
        }
        // Built on MainApplication.getContext(), which onCreate sets to this activity.
        tipDialog = new QMUITipDialog.Builder(MainApplication.getContext())
                .setIconType(type)
                .setTipWord(Msg)
                .create();
        tipDialog.show();
        //如果showTime为空，则代表不需要自动隐藏
        if(showTime!=null){
             // With a showTime in milliseconds, the dialog closes after that delay. This Handler
             // is separate from mHandler, so onDestroy does not cancel it, and it dismisses
             // whatever tipDialog holds when it fires. Every call in this class passes null
             // instead.
             new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tipDialog.dismiss();
                }
            }, showTime);
        }



    }

    /**
     * 手动关闭提示框
     */
    public void DismissDialog() {
        //如果提示框存在，则消失提示框。
        if (tipDialog != null && tipDialog.isShowing()) {
            // The isShowing check makes repeated calls from onStart, onStop and the redirects
            // harmless.
            tipDialog.dismiss();
        }
    }
}
