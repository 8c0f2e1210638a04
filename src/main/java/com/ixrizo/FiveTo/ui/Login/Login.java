/*
 * Runs a phone-number sign-in screen. It checks the input, calls the login API, then chains a
 * user-info request and a statistics request before opening MainActivity. onCreate finds the views
 * in init. Then start sets the top bar and, when the isAutoLogin preference is true, fills in the
 * saved ID and PWD. Each successful stage stores its response in MainApplication, and the next
 * stage reads it from there, so login must finish before getUserInfo runs. Failures are mapped by
 * error code to a tip dialog followed by an error page on qmuiEmptyView, and every retry restarts
 * from login.
 */
package com.ixrizo.FiveTo.ui.Login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.prolificinteractive.mEditText;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.LoginApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.StatisticsApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Count.ConutD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.LoginInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Login.LoginInformation;
import com.ixrizo.FiveTo.ui.MainActivity;
import com.ixrizo.FiveTo.util.ButtonUtils;
import com.ixrizo.FiveTo.util.PhoneFormatCheckUtils;
import com.ixrizo.FiveTo.util.SharedPreferencesUtil;
import com.ixrizo.FiveTo.util.md5utils;
import com.ixrizo.FiveTo.widget.PrivacyPolicy.user_policy;
import com.ixrizo.FiveTo.widget.PrivacyPolicy.user_tcp;

public class Login extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the most recently created tip. ShowDialog replaces it on every call, and DismissDialog
     * can only close this one.
     */
    private QMUITipDialog tipDialog;
    private QMUITopBar qmuiTopBar;
    /**
     * Used both as the loading indicator while requests run and as the error page with a retry
     * button.
     */
    private QMUIEmptyView qmuiEmptyView;
    private mEditText mEditTextCount;
    private mEditText mEditTextPwd;
    /**
     * Remember-me box. On a successful login its state decides whether the account and password
     * are written to preferences or cleared, and FillDate checks it when filling in the fields.
     */
    private CheckBox checkBox;
    private QMUIRoundButton qmuiRoundButton;
    /**
     * Agreement box. Until it is checked, the login button only shows a tip.
     */
    private CheckBox checkBox1;
    private TextView enter_singin_tv_tcp;
    private TextView enter_singin_tv_privacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Must run before any ShowDialog call, because dialogs are built from
        // MainApplication.getContext().
        MainApplication.setContext(this);
        QMUIStatusBarHelper.translucent(this); // 沉浸
        QMUIStatusBarHelper.setStatusBarLightMode(this);// 黑色icon
        // init must come before start, because start writes into views that init looks up.
        init();
        start();
    }


    @Override
    protected void onStop() {
        // Closes a still-open untimed tip when the screen stops. Only the tracked dialog is
        // closed; earlier timed ones rely on their own delayed dismiss.
        DismissDialog();
        super.onStop();
    }

    private void init(){
        qmuiTopBar = findViewById(R.id.TopBar);
        qmuiEmptyView = findViewById(R.id.emptyView);
        mEditTextCount = findViewById(R.id.count);
        mEditTextPwd = findViewById(R.id.pwd);
        checkBox = findViewById(R.id.checkBox);
        qmuiRoundButton = findViewById(R.id.button);
        // The button and the two agreement links all share this activity's onClick, which switches
        // on the view id.
        qmuiRoundButton.setOnClickListener(this);
        checkBox1 = findViewById(R.id.CheckBox1);
        enter_singin_tv_tcp = findViewById(R.id.enter_singin_tv_tcp);
        enter_singin_tv_privacy = findViewById(R.id.enter_singin_tv_privacy);
        enter_singin_tv_tcp.setOnClickListener(this);
        enter_singin_tv_privacy.setOnClickListener(this);
    }

    private void start(){
        TopBar();
        // isAutoLogin is set to true only in login's success when the remember box is checked, so
        // prefilling follows only such a login.
        if(SharedPreferencesUtil.getBoolean(this,"isAutoLogin")){
            FillDate();
        }
    }

    private void TopBar(){

        qmuiTopBar.showTitleView(false);
        qmuiTopBar.setTitle("登录");
        qmuiTopBar.setSubTitle("欢迎来到五向全能");
        qmuiTopBar.setTitleGravity(Gravity.LEFT);
    }

    private void FillDate(){
        checkBox.setChecked(true);
        mEditTextCount.setTextEx(SharedPreferencesUtil.getString(this,"ID"));
        mEditTextPwd.setTextEx(SharedPreferencesUtil.getString(this,"PWD"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button:
                // Checks run in order: click throttle, then agreement box, then phone format. Only
                // when all three pass is loading shown and login started.
                if(ButtonUtils.isFastClick()){
                    if(checkBox1.isChecked()){
                        if(PhoneFormatCheckUtils.isChinaPhoneLegal(mEditTextCount.getTextEx().toString())){
                            qmuiEmptyView.setLoadingShowing(true);
                            login(mEditTextCount.getTextEx(),mEditTextPwd.getTextEx());
                        }else{
                            ShowDialog("手机号格式不正确",QMUITipDialog.Builder.ICON_TYPE_FAIL,2000L);
                            // On a rejected tap the throttle's last-click time is reset to 0
                            // before the user corrects the input and taps again.
                            ButtonUtils.setLastClickTime(0);
                        }
                    }else{
                        ShowDialog("请先阅读并同意协议！",QMUITipDialog.Builder.ICON_TYPE_NOTHING,2000L);
                        ButtonUtils.setLastClickTime(0);
                    }
                }else{
                    // Throttled taps get a 3.5 s info tip and do not reset the click time.
                    ShowDialog(getResources().getString(R.string.emptyView_mode_desc_redo),QMUITipDialog.Builder.ICON_TYPE_INFO,3500L);
                }
                break;
            case R.id.enter_singin_tv_privacy:
                Intent csb = new Intent(this, user_policy.class);
                startActivity(csb);
                break;
            case R.id.enter_singin_tv_tcp:
                Intent xy = new Intent(this, user_tcp.class);
                startActivity(xy);
                break;
            default:
                break;
        }
    }

    private void login(final String account, final String password){
        RequestParams params = new RequestParams();
        params.put("userName",account);
        // Only the MD5 of the password is sent. The plain value is what gets stored for
        // prefilling.
        params.put("password", md5utils.md5(password));
        // roleType is sent as the string "4" here, while getUserInfo sends "3".
        params.put("roleType","4");
        LoginApi.getLogin(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // Preferences are rewritten on every success. With the box unchecked, ID and PWD
                // become empty strings and isAutoLogin becomes false, so the next launch does not
                // prefill.
                if(checkBox.isChecked()){
                    SharedPreferencesUtil.setBoolean(Login.this,"isAutoLogin",true);
                    SharedPreferencesUtil.setString(Login.this,"ID",account);
                    SharedPreferencesUtil.setString(Login.this,"PWD",password);
                }else{
                    SharedPreferencesUtil.setBoolean(Login.this,"isAutoLogin",false);
                    SharedPreferencesUtil.setString(Login.this,"ID","");
                    SharedPreferencesUtil.setString(Login.this,"PWD","");
                }
                // The response is cast to LoginInfo and kept in MainApplication. getUserInfo's
                // success reads the user id from there again for the statistics request.
                LoginInfo info = (LoginInfo) responseObj;
                MainApplication.setLoginInfo(info);//全局保存
                // Loading stays on through this second request and is switched off only by a
                // failure handler.
                getUserInfo(info.getUserID());
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Every failure first takes the overlay out of its loading state, then picks a tip
                // by error code. Codes other than -1, -2, -3, -4, -5 and 500 get no tip.
                ShowEmptyView(false);
                if(failuer.getEcode() == -1){
                    // -1 shows a fail tip with no timeout, and after 3 s replaces it with the
                    // error page using the fail_desc text. This is a plain if, so the -4 chain
                    // below is still checked for -1, though none of its branches match.
                    ShowDialog(failuer.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.setBackgroundColor(Color.WHITE);
                            qmuiEmptyView.show(false, failuer.getEmsg(),getResources().getString(R.string.emptyView_mode_desc_fail_desc),getResources().getString(R.string.emptyView_mode_desc_retry),new OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    ShowEmptyView(true);
                                    // A retry runs only while ButtonUtils.isCount(1) returns less
                                    // than 2. Otherwise loading is switched off again and no
                                    // request is made.
                                    if(ButtonUtils.isCount(1) < 2){
                                        login(mEditTextCount.getTextEx(),mEditTextPwd.getTextEx());
                                    }else{
                                        ShowEmptyView(false);
                                    }
                                }
                            });
                        }
                    }, 3000L);
                }
                if(failuer.getEcode() == -4){
                    // -4 uses the loading icon and waits 5 s before showing the error page with
                    // the fail_loading text.
                    ShowDialog(failuer.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_LOADING,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.setBackgroundColor(Color.WHITE);
                            qmuiEmptyView.show(false, failuer.getEmsg(),getResources().getString(R.string.emptyView_mode_desc_fail_loading),getResources().getString(R.string.emptyView_mode_desc_retry),new OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    ShowEmptyView(true);
                                    if(ButtonUtils.isCount(1) < 2){
                                        login(mEditTextCount.getTextEx(),mEditTextPwd.getTextEx());
                                    }else{
                                        ShowEmptyView(false);
                                    }
                                }
                            });
                        }
                    }, 5000L);
                }else if (failuer.getEcode() == -5){
                    // -5 shows an info tip, then after 2 s opens a fresh Login and finishes this
                    // one. The new instance reads the preferences again from the start.
                    ShowDialog(failuer.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_INFO,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(Login.this,Login.class);
                            startActivity(intent);
                            finish();
                        }
                    },2000L);
                }else if(failuer.getEcode() == -3){
                    // -3 only shows a tip that closes itself after 4 s, and no error page follows.
                    ShowDialog(failuer.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,4000L);
                }else if(failuer.getEcode() == -2 || failuer.getEcode() == 500){
                    // -2 and 500 share one path: the error page with the fail_other text after 2
                    // s.
                    ShowDialog(failuer.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.setBackgroundColor(Color.WHITE);
                            qmuiEmptyView.show(false, failuer.getEmsg(),getResources().getString(R.string.emptyView_mode_desc_fail_other),getResources().getString(R.string.emptyView_mode_desc_retry),new OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    ShowEmptyView(true);
                                    if(ButtonUtils.isCount(1) < 2){
                                        login(mEditTextCount.getTextEx(),mEditTextPwd.getTextEx());
                                    }else{
                                        ShowEmptyView(false);
                                    }
                                }
                            });
                        }
                    }, 2000L);
                }
            }
        });
    }

    /**
     * Second stage, called from login's success with the id from LoginInfo. Its failure handling
     * uses the same codes, icons, delays and texts as login's.
     */
    private void getUserInfo(final Integer ID){
        RequestParams params = new RequestParams();
        // A null id returns before any request, so the loading overlay stays on and no tip
        // appears.
        if(ID==null){
            return;
        }
        params.put("userID",ID.toString());
        params.put("roleType","3");
        LoginApi.getUserInfo(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                LoginInformation information = (LoginInformation) responseObj;
                MainApplication.setLoginInformation(information);//全局保存
                // The statistics request is started without waiting for it. MainActivity opens at
                // once, so ConutD may not be stored in MainApplication yet when it starts.
                getPostSumForTeacher(MainApplication.getLoginInfo().getUserID());
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
            @Override
            public void onFailure(OkHttpException failuer) {
                // Retries from this page call login rather than this method, so the whole chain
                // runs again, including the credential save.
                ShowEmptyView(false);
                if(failuer.getEcode() == -1){
                    ShowDialog(failuer.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.setBackgroundColor(Color.WHITE);
                            qmuiEmptyView.show(false, failuer.getEmsg(),getResources().getString(R.string.emptyView_mode_desc_fail_desc),getResources().getString(R.string.emptyView_mode_desc_retry),new OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    ShowEmptyView(true);
                                    if(ButtonUtils.isCount(1) < 2){
                                        login(mEditTextCount.getTextEx(),mEditTextPwd.getTextEx());
                                    }else{
                                        ShowEmptyView(false);
                                    }
                                }
                            });
                        }
                    }, 3000L);
                }
                if(failuer.getEcode() == -4){
                    ShowDialog(failuer.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_LOADING,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.setBackgroundColor(Color.WHITE);
                            qmuiEmptyView.show(false, failuer.getEmsg(),getResources().getString(R.string.emptyView_mode_desc_fail_loading),getResources().getString(R.string.emptyView_mode_desc_retry),new OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    ShowEmptyView(true);
                                    if(ButtonUtils.isCount(1) < 2){
                                        login(mEditTextCount.getTextEx(),mEditTextPwd.getTextEx());
                                    }else{
                                        ShowEmptyView(false);
                                    }
                                }
                            });
                        }
                    }, 5000L);
                }else if (failuer.getEcode() == -5){
                    ShowDialog(failuer.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_INFO,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(Login.this,Login.class);
                            startActivity(intent);
                            finish();
                        }
                    },2000L);
                }else if(failuer.getEcode() == -3){
                    ShowDialog(failuer.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,4000L);
                }else if(failuer.getEcode() == -2 || failuer.getEcode() == 500){
                    ShowDialog(failuer.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.setBackgroundColor(Color.WHITE);
                            qmuiEmptyView.show(false, failuer.getEmsg(),getResources().getString(R.string.emptyView_mode_desc_fail_other),getResources().getString(R.string.emptyView_mode_desc_retry),new OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    ShowEmptyView(true);
                                    if(ButtonUtils.isCount(1) < 2){
                                        login(mEditTextCount.getTextEx(),mEditTextPwd.getTextEx());
                                    }else{
                                        ShowEmptyView(false);
                                    }
                                }
                            });
                        }
                    }, 2000L);
                }
            }
        });
    }

    //获取资源统计信息
    private void getPostSumForTeacher(final Integer Id){
        RequestParams params = new RequestParams();
        // A null id skips the statistics request without any message.
        if(Id==null){
            return;
        }
        params.put("teacherID",Id.toString());
        StatisticsApi.getPostSumForTeacher(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // A null response leaves any previously stored ConutD unchanged.
                if(responseObj != null){
                    ConutD conutD = (ConutD) responseObj;
                    MainApplication.setConutD(conutD);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Only these codes produce a long toast with the server message. Other codes are
                // ignored, and neither a retry nor the overlay is involved.
                if(failuer.getEcode() == -1 || failuer.getEcode() == -2 || failuer.getEcode() == -3 || failuer.getEcode() == -5 || failuer.getEcode() == -4
                        || failuer.getEcode() == 500){
                    Toast.makeText(Login.this,failuer.getEmsg(),Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    //提示框
    public void ShowDialog(String txt, int type, @Nullable Long time){
        // A null message becomes an empty tip instead of being passed to the builder.
        String text = "";
        if(txt != null){
            text = txt;
        }
        // Each call creates a new dialog and overwrites tipDialog, so an earlier untimed tip can
        // no longer be closed through DismissDialog.
        tipDialog  = new QMUITipDialog.Builder(MainApplication.getContext())
                .setIconType(type)
                .setTipWord(text)
                .create();
        tipDialog .show();
        // The local copy lets the delayed dismiss close this exact dialog, even if tipDialog is
        // replaced in the meantime. For example, ShowDialog(msg, ICON_TYPE_FAIL, 4000L) closes
        // itself 4 s later, while a null time leaves the tip open until DismissDialog runs.
        final QMUITipDialog shownDialog = tipDialog;
        if(time != null){
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shownDialog.dismiss();
                }
            }, time);
        }
    }

    public void DismissDialog(){
        // Does nothing when no tip has been created yet or the latest one is already closed.
        if(tipDialog != null && tipDialog.isShowing()){
            tipDialog.dismiss();
        }
    }

    public void ShowEmptyView(boolean state){
        // Clears the white background an error page may have set; true then shows the loading
        // state, false shows it without loading.
        qmuiEmptyView.setBackground(null);
        if(state){
            qmuiEmptyView.show(true);
        }else{
            qmuiEmptyView.show(false);
        }
    }
}
