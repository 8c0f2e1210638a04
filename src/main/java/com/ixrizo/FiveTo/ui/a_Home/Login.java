/*
 * Drives the login screen: it validates the phone number and password as the user types, enforces
 * the policy checkbox, and sends the login request with the password MD5-hashed. A successful
 * login either sends a tourist account to parkInformation or stores the result in MainApplication
 * and calls getUserInfo, which opens MainActivity. Failures are handled by error code: some show a
 * timed tip dialog, some swap in a QMUIEmptyView with a retry button, and some restart this
 * screen. The last tip dialog is shared through tipDialog, the busy state through
 * mVaryButtonLayout and qmuiEmptyView, and child screens return a phone number and password
 * through startActivityLaunch.
 */
package com.ixrizo.FiveTo.ui.a_Home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.ixrizo.FiveTo.util.ButtonUtils;
import com.evlavan.skbaselibrary.util.PhoneFormatCheckUtils;
import com.ixrizo.FiveTo.util.SharedPreferencesUtil;
import com.evlavan.skbaselibrary.util.md5utils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.LoginApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.LoginInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Login.LoginInformation;
import com.ixrizo.FiveTo.ui.c_Activity.Login.ChangePassword;
import com.ixrizo.FiveTo.ui.c_Activity.Login.Register;
import com.ixrizo.FiveTo.ui.c_Activity.Login.parkInformation;
import com.ixrizo.FiveTo.widget.PrivacyPolicy.user_policy;
import com.ixrizo.FiveTo.widget.PrivacyPolicy.user_tcp;
import com.ixrizo.FiveTo.widget.Statebutton.VaryButtonLayout;
import com.ixrizo.SkMarqueeView.MarqueeView;
import com.ixrizo.splitedittextview.mEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 登录页面
 *      1.账号和密码监听、焦点、合法性
 *      2.可以返回2次才退出
 *      3.设置默认登录账号（账号-密码-勾选记住密码）
 *      4.设置协议的链接
 *      5.登录：网络请求、存储登录信息和用户信息
 *      6.加密文字提示显示
 */
public class Login extends AppCompatActivity implements View.OnClickListener{

    /**
     * Holds only the most recently created tip dialog, because ShowDialog replaces it on every
     * call; DismissDialog and onStop can reach only this one.
     */
    private QMUITipDialog tipDialog;
    private QMUIRoundButton qmuiRoundButton;
    /**
     * The account field groups digits with "-" separators; the password field's text is checked
     * against the R.string.regular pattern.
     */
    private mEditText mEditTextCount,mEditTextPwd;
    /**
     * tv_hint is shared by the account and password checks, so whichever field reported last
     * decides the message shown.
     */
    private TextView tv_hint,tv_tcp;
    private CheckBox rememberPwdCheckBox,agreePolicyCheckBox;
    /**
     * Shows a loading spinner while a request runs, and after certain failures shows a message
     * with a retry button.
     */
    private QMUIEmptyView qmuiEmptyView;
    /**
     * Status 1 is set while a login request is running and 0 when the screen is idle or a request
     * has failed.
     */
    private VaryButtonLayout mVaryButtonLayout;
    private Button register,forgetPWD;
    /**
     * Scrolls the five notice lines built in listener(); tapping any line shows all five joined in
     * one dialog.
     */
    private MarqueeView marqueeView1;
    private TextView tv1;

    //连按两次返回键退出
    private boolean mIsExit;
    /**
     * Back needs two presses within 2000 ms to close the screen: the first press only arms mIsExit
     * and shows a toast.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                finish();
            } else {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                mIsExit = true;
                // Clears the flag after 2000 ms, so a second press after that counts as a first
                // press again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsExit = false;
                    }
                }, 2000);
            }
            // Returning true consumes the back key, so the default handling does not finish the
            // activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Must run before any ShowDialog call, because ShowDialog builds its dialog from
        // MainApplication.getContext().
        MainApplication.setContext(this);//全局单例
        QMUIStatusBarHelper.translucent(this); //沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Order matters: listener() and start() use the views that init() looks up, and start()
        // fills saved credentials only after the listeners are attached.
        init();
        listener();
        start();
    }

    /**
     * Dismisses a tip dialog shown without a timeout (showTime null) so it does not stay attached
     * while the screen is hidden.
     */
    @Override
    protected void onStop() {
        DismissDialog();
        super.onStop();
    }

    /**
     * Coming back from a child screen, such as parkInformation after a tourist login, leaves the
     * loading spinner and busy button state set, so both are reset here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        DismissDialog();
        ShowEmptyView(false);
        mVaryButtonLayout.setCurrSatus(0);
    }

    //初始化
    private void init(){
        tv1 = findViewById(R.id.tv1);
        qmuiEmptyView = findViewById(R.id.emptyView);
        mEditTextCount = (mEditText) findViewById(R.id.count);
        // Groups of 3, 4 and 4 digits add up to 11, the same length that every account check in
        // this class requires.
        mEditTextCount.setSeparator("-");
        mEditTextCount.setPattern(new int[]{3, 4, 4});
        mEditTextPwd = (mEditText) findViewById(R.id.pwd);
        rememberPwdCheckBox = findViewById(R.id.checkBox);
        tv_hint = findViewById(R.id.tv_hint);
        mVaryButtonLayout = findViewById(R.id.mVaryButtonLayout);
        // Starts in the idle state (0); onClick switches it to 1 only after all input checks pass.
        mVaryButtonLayout.setCurrSatus(0);
        qmuiRoundButton = findViewById(R.id.button);
        qmuiRoundButton.setOnClickListener(this);
        agreePolicyCheckBox = findViewById(R.id.CheckBox1);
        tv_tcp = findViewById(R.id.tv_tcp);
        forgetPWD = findViewById(R.id.forgetPWD);
        register = findViewById(R.id.register);
        marqueeView1 = findViewById(R.id.marqueeView1);
    }

    //输入框监听
    private void listener(){
        // On gaining focus, re-checks the current account text so the hint matches it; on losing
        // focus the hint is cleared.
        mEditTextCount.setOnXFocusChangeListener(new mEditText.OnXFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    String mCountString = mEditTextCount.getTextEx();
                    // Only an 11-character value goes to PhoneFormatCheckUtils; any other length
                    // shows the length hint instead, e.g. 10 digits shows "请输入11位手机号".
                    if (mCountString.length()==11){
                        boolean chinaPhoneLegal = PhoneFormatCheckUtils.isChinaPhoneLegal(mCountString);
                        if (chinaPhoneLegal){
                            setTv_hint(false,null);
                        }else setTv_hint(true,"请输入正确的手机号");
                    }else setTv_hint(true,"请输入11位手机号");
                }else {
                    // Hides the hint when the account field loses focus, so a stale account
                    // message does not stay on screen while the password is edited.
                    setTv_hint(false,null);
                }
            }
        });

        // Re-validates the account on every edit, using the same length-then-format order as the
        // focus listener.
        mEditTextCount.setOnXTextChangeListener(new mEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String mCountString = s.toString();
                if (mCountString.length()==11){
                    boolean chinaPhoneLegal = PhoneFormatCheckUtils.isChinaPhoneLegal(mCountString);
                    if (chinaPhoneLegal){
                        setTv_hint(false,null);
                    }else setTv_hint(true,"请输入正确的手机号");
                }else setTv_hint(true,"请输入11位手机号");
            }
        });

        // Password validation mirrors the account field: the text must fully match
        // R.string.regular (Pattern.matches anchors the whole string), otherwise
        // R.string.regularHint is shown.
        mEditTextPwd.setOnXFocusChangeListener(new mEditText.OnXFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    String mPassword = mEditTextPwd.getTextEx().toString();
                    // The pattern string is read from resources on each focus change; an invalid
                    // pattern would make Pattern.matches throw here.
                    if (Pattern.matches(getResources().getString(R.string.regular), mPassword)) {
                        setTv_hint(false,null);
                    }else setTv_hint(true,getResources().getString(R.string.regularHint));
                }else {
                    setTv_hint(false,null);
                }
            }
        });

        mEditTextPwd.setOnXTextChangeListener(new mEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String mPassword = s.toString();
                if (Pattern.matches(getResources().getString(R.string.regular), mPassword)) {
                    setTv_hint(false,null);
                }else setTv_hint(true,getResources().getString(R.string.regularHint));
            }
        });
        // Opens ChangePassword through startActivityLaunch, so a result code of 1 refills the
        // account and password fields.
        forgetPWD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Login.this, ChangePassword.class);
                // phoneNum is attached only when the account is non-empty and passes the phone
                // check, so Long.valueOf gets a phone value the check accepted.
                if (!mEditTextCount.getTextEx().isEmpty()&&PhoneFormatCheckUtils.isChinaPhoneLegal(mEditTextCount.getTextEx())){
                    intent.putExtra("phoneNum",Long.valueOf(mEditTextCount.getTextEx()).longValue());
                }
                startActivityLaunch.launch(intent);
            }
        });

        // Registration uses plain startActivity, so nothing comes back from Register to fill the
        // fields.
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Login.this, Register.class);
                startActivity(intent);
            }
        });

        // Builds the five marquee lines; the list is also read by the item-click listener below,
        // which closes over it.
        List<CharSequence> list = new ArrayList<>();
        SpannableString string = new SpannableString("为响应国家网络安全的相关文件号召,");
        SpannableString string1 = new SpannableString("现将App的密码调整为:");
        SpannableString string2 = new SpannableString("8-16为含数字和字母的格式。");
        // The span covers the whole of string2: "8-16为含数字和字母的格式。" is 15 characters, so the range 0
        // to 15 colours every character red.
        string2.setSpan(new ForegroundColorSpan(Login.this.getResources().getColor(R.color.red)),0,
                15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   //span 是要使用的样式, start 是 span 在整个 string 起始点，
                                                                // end 是 span 作用在整个 string 上的结束点，
                                                                // flags 则有四个值，详见 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        SpannableString string4 = new SpannableString("请大家去\"忘记密码\"重新设置。");
        // Indices 4 to 10 colour the quoted "忘记密码" with both quote marks: index 4 is the opening
        // quote and index 9 the closing one, and the end index 10 is exclusive.
        string4.setSpan(new ForegroundColorSpan(Login.this.getResources().getColor(R.color.blue)),4,
                10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String string3 = "安全网络，一起行动~";
        list.add(string);
        list.add(string1);
        list.add(string2);
        list.add(string4);
        list.add(string3);
        // The font comes from R.font.huawenxinwei; the marquee then cycles through the list using
        // the top-in and bottom-out animations.
        marqueeView1.setTypeface(ResourcesCompat.getFont(this,R.font.huawenxinwei));
        marqueeView1.startWithList(list,R.anim.anim_top_in,R.anim.anim_bottom_out);
        marqueeView1.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Joins all five items into one string; the colour spans are lost in toString, and
                // the dialog shows with no icon and closes after 5000 ms.
                StringBuilder builder = new StringBuilder();
                for(int i = 0; i < list.size(); i++){
                    builder.append(list.get(i));
                }
                ShowDialog(builder.toString(),QMUITipDialog.Builder.ICON_TYPE_NOTHING,5000L);
            }
        });
    }

    /**
     * Passing false always clears and hides the hint; passing true with a null hint shows the view
     * but keeps its previous text.
     */
    private void setTv_hint(boolean Visibility,String hint){
        if (Visibility){
            tv_hint.setVisibility(View.VISIBLE);
            if (hint!=null) tv_hint.setText(hint);
        }else {
            tv_hint.setText("");
            tv_hint.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after listener() and handles saved credentials, the policy checkbox and the agreement
     * text.
     */
    private void start(){
        //记住密码时填入保存的账号和密码
        boolean isAutoLogin = (boolean) SharedPreferencesUtil.getBoolean(this,"isAutoLogin");
        // isAutoLogin is written only in the login success callback, so fields are refilled only
        // after an earlier successful login with "remember password" ticked.
        if (isAutoLogin)FillDate();

        // Keeps the "isPrivacy" preference in step with the checkbox on every toggle; onClick
        // reads the checkbox itself, not this preference.
        agreePolicyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    SharedPreferencesUtil.setBoolean(Login.this,"isPrivacy",true);
                }else {
                    SharedPreferencesUtil.setBoolean(Login.this,"isPrivacy",false);
                }
            }
        });

        // Builds the agreement text last, after the checkbox listener is attached.
        setTcpContent();
    }

    //用户服务协议
    private void setTcpContent(){
        // Precondition: tcp_content must contain both the tcp and privacy strings, because indexOf
        // returns -1 for a missing one and setSpan would then get a negative start and throw.
        String string = getResources().getString(R.string.tcp_content);
        String tcpText = getResources().getString(R.string.tcp);
        String privacyText = getResources().getString(R.string.privacy);
        int length1 = tcpText.length();
        int length2 = privacyText.length();
        // indexOf finds the first occurrence, so if a link text appears twice in tcp_content, only
        // the first copy becomes clickable.
        int start_pos1=string.indexOf(tcpText);
        int start_pos2=string.indexOf(privacyText);

        SpannableString spanString = new SpannableString(string);//创建SpannableString对象
        ForegroundColorSpan colorForeground = new ForegroundColorSpan(getResources().getColor(R.color.subjectColor));
        // Each link range gets three spans: a colour, a 16 dp size and a ClickableSpan, all over
        // the same start and end.
        spanString.setSpan(colorForeground,start_pos1, start_pos1+length1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); //关键代码SPAN_EXCLUSIVE_INCLUSIVE

        ForegroundColorSpan colorForeground1 = new ForegroundColorSpan(getResources().getColor(R.color.subjectColor));
        spanString.setSpan(colorForeground1,start_pos2, start_pos2+length2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); //关键代码SPAN_EXCLUSIVE_INCLUSIVE

        // With 16 and true, the link text is drawn at 16 density-independent pixels whatever the
        // surrounding text size is.
        AbsoluteSizeSpan size1=new AbsoluteSizeSpan(16,true);     // true表示单位为dip，参数字体大小
        spanString.setSpan(size1,start_pos1, start_pos1+length1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        AbsoluteSizeSpan size2=new AbsoluteSizeSpan(16,true);     // true表示单位为dip，参数字体大小
        spanString.setSpan(size2,start_pos2, start_pos2+length2,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The first link opens user_tcp and the second opens user_policy; both override
        // updateDrawState only to turn off the underline.
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Login.this, user_tcp.class);
                startActivity(intent);
            }
            //设置TextPaint对象
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }
        },start_pos1, start_pos1+length1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Login.this, user_policy.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        },start_pos2, start_pos2+length2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Sets the background colour drawn behind a link while it is pressed.
        tv_tcp.setHighlightColor(Color.BLACK);
        // Without LinkMovementMethod, the TextView would not pass touches to the ClickableSpans
        // and the links would do nothing.
        tv_tcp.setMovementMethod(LinkMovementMethod.getInstance());
        tv_tcp.setText(spanString);
    }

    /**
     * Restores the last saved account and password and ticks "remember password" again, so a later
     * login stores them again.
     */
    private void FillDate(){
        rememberPwdCheckBox.setChecked(true);
        // The saved PWD value is the raw password, as written by login's success callback; the MD5
        // hash is sent only in the request.
        mEditTextCount.setTextEx(SharedPreferencesUtil.getString(this,"ID"));
        mEditTextPwd.setTextEx(SharedPreferencesUtil.getString(this,"PWD"));
    }

    //点击事件
    @Override
    public void onClick(View view) {
        // The login button is the only view that registers this class as its click listener.
        int vId = view.getId();
        if (vId == R.id.button){
            // The request goes ahead only when ButtonUtils.isFastClick returns true; otherwise the
            // redo tip is shown for 3500 ms.
            boolean fastClick = ButtonUtils.isFastClick();  //防止重复点击
            if (fastClick){
                // Checks run in order: policy agreement, 11-character account, phone format,
                // non-empty password, then the password pattern; the first failure shows a tip and
                // stops.
                boolean checked = agreePolicyCheckBox.isChecked();
                if (checked){
                    String mCountString = mEditTextCount.getTextEx().toString();
                    if (mCountString.length()==11){
                        boolean chinaPhoneLegal = PhoneFormatCheckUtils.isChinaPhoneLegal(mEditTextCount.getTextEx().toString());
                        if (chinaPhoneLegal){
                            // The three account and policy failures reset ButtonUtils with
                            // setLastClickTime(0); the empty-password and pattern failures below
                            // do not.
                            if (mEditTextPwd.getTextEx()!=null&&!mEditTextPwd.getTextEx().isEmpty()){
                                boolean matches = Pattern.matches(getResources().getString(R.string.regular),
                                        mEditTextPwd.getTextEx().toString());
                                // The regularHint tip has an info icon and closes after 2000 ms,
                                // and the button stays idle.
                                if (!matches){
                                    ShowDialog(getResources().getString(R.string.regularHint),QMUITipDialog.Builder.ICON_TYPE_INFO,2000L);
                                    return;
                                }
                                // Shows the loading spinner and the busy button state before the
                                // request; every login failure path resets both through
                                // ShowEmptyView(false).
                                qmuiEmptyView.setLoadingShowing(true);
                                mVaryButtonLayout.setCurrSatus(1);
                                login(mEditTextCount.getTextEx(),mEditTextPwd.getTextEx());
                            }else {
                                ShowDialog("请输入密码",QMUITipDialog.Builder.ICON_TYPE_INFO,2000L);
                            }
                        }else {
                            ShowDialog("手机号格式不正确",QMUITipDialog.Builder.ICON_TYPE_FAIL,2000L);
                            ButtonUtils.setLastClickTime(0);
                        }
                    }else {
                        ShowDialog("请输入11位手机号",QMUITipDialog.Builder.ICON_TYPE_FAIL,2000L);
                        ButtonUtils.setLastClickTime(0);
                    }
                }else {
                    ShowDialog("请先阅读并同意协议！",QMUITipDialog.Builder.ICON_TYPE_NOTHING,2000L);
                    ButtonUtils.setLastClickTime(0);
                }
            }else {
                // Reached when isFastClick returns false; no request is sent.
                ShowDialog(getResources().getString(R.string.emptyView_mode_desc_redo),QMUITipDialog.Builder.ICON_TYPE_INFO,3500L);
            }
        }
    }

    //网络请求：登陆
    private void login(final String account, final String password){
        // userName is the account as returned by getTextEx, the password is sent as md5utils.md5,
        // and roleType is fixed at "4".
        RequestParams params = new RequestParams();
        params.put("userName",account);
        params.put("password", md5utils.md5(password));        //MD5密文
        params.put("roleType","4");
        // Both callbacks use this activity's views and ShowDialog, so they depend on the activity
        // still being around when the response comes back.
        LoginApi.getLogin(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {

                // 记住密码：存储 account 和 password
                boolean checked = rememberPwdCheckBox.isChecked();
                // The remember choice is saved before the response body is checked, so it is
                // stored even when loginInfo is null or a tourist account.
                if (checked){
                    SharedPreferencesUtil.setBoolean(Login.this,"isAutoLogin",true);
                    SharedPreferencesUtil.setString(Login.this,"ID",account);
                    // Unticking the box blanks ID and PWD and clears isAutoLogin, so start() will
                    // not refill them next time.
                    SharedPreferencesUtil.setString(Login.this,"PWD",password);
                }else {
                    SharedPreferencesUtil.setBoolean(Login.this,"isAutoLogin",false);
                    SharedPreferencesUtil.setString(Login.this,"ID","");
                    SharedPreferencesUtil.setString(Login.this,"PWD","");
                }
                // A null loginInfo ends the callback with no dialog and no state reset, so the
                // spinner and busy state stay set.
                LoginInfo loginInfo = (LoginInfo) responseObj;
                if (loginInfo!=null){
                    // isTourist equal to 1 takes the tourist path; null or any other value
                    // continues to getUserInfo.
                    if (loginInfo.getIsTourist()!=null&&loginInfo.getIsTourist()==1){
                        ShowDialog("你还未绑定园所或管理员暂未通过审核",QMUITipDialog.Builder.ICON_TYPE_NOTHING,null);
                        // The tip has no timeout, so it stays up during the 2000 ms delay and is
                        // dismissed by onStop once parkInformation covers this screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(Login.this, parkInformation.class);
                                // teacherID, mobile and the MD5 of the password are attached only
                                // when a user ID exists; parkInformation is still launched without
                                // them.
                                if (loginInfo.getUserID()!=null){
                                    intent.putExtra("teacherID",loginInfo.getUserID().toString());
                                    intent.putExtra("mobile",account);
                                    intent.putExtra("ConfirmPassword", md5utils.md5(password));
                                }
                                startActivityLaunch.launch(intent);
                            }
                        },2000L);
                    }else {
                        //全局单例存储登录信息
                        MainApplication.setLoginInfo(loginInfo);
                        // getUserInfo returns without a request when the user ID is null, so that
                        // case leaves the busy state shown.
                        getUserInfo(loginInfo.getUserID()); //查找用户信息
                    }
                }

            }

            // Branches on getEcode: -1, -4 and -2/500 show a dialog and then a retry empty view,
            // -6 and -3 show only a timed dialog, and -5 restarts this screen.
            @Override
            public void onFailure(OkHttpException failure) {
                // Resets the spinner and button state first, so every branch below, including
                // codes with no branch, starts from the idle UI.
                ShowEmptyView(false);
                // The dialog has no timeout; the runnable dismisses it after 3000 ms and replaces
                // it with a white empty view offering retry.
                if (failure.getEcode()==-1){
                    ShowDialog(failure.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.setBackgroundColor(Color.WHITE);
                            qmuiEmptyView.show(false, failure.getEmsg(),
                                    getResources().getString(R.string.emptyView_mode_desc_fail_desc),
                                    getResources().getString(R.string.emptyView_mode_desc_retry),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ShowEmptyView(true);
                                            // Retry calls login directly with the current field
                                            // text, skipping the policy and format checks in
                                            // onClick, and does so only while
                                            // ButtonUtils.isCount(1) returns less than 2;
                                            // otherwise it hides the loading view.
                                            if (ButtonUtils.isCount(1)<2) login(mEditTextCount.getTextEx(),mEditTextPwd.getTextEx());
                                            else ShowEmptyView(false);
                                        }
                                    });
                        }
                    },3000L);
                }else if (failure.getEcode()==-6){
                    ShowDialog(failure.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL, 2000L);
                }else if (failure.getEcode()==-4){
                    // Shown with the loading icon and no timeout; after 5000 ms it gives way to
                    // the fail_loading empty view with retry.
                    ShowDialog(failure.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_LOADING,null);
                    //加载失败
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.setBackgroundColor(Color.WHITE);
                            qmuiEmptyView.show(false, failure.getEmsg(),
                                    getResources().getString(R.string.emptyView_mode_desc_fail_loading),
                                    getResources().getString(R.string.emptyView_mode_desc_retry),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ShowEmptyView(true);
                                            if (ButtonUtils.isCount(1)<2) login(mEditTextCount.getTextEx(),mEditTextPwd.getTextEx());
                                            else ShowEmptyView(false);
                                        }
                                    });
                        }
                    },5000L);
                }else if (failure.getEcode()==-5){
                    ShowDialog(failure.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_INFO,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            // Starts a fresh Login and finishes this one, so the back stack holds
                            // a single login screen.
                            Intent intent = new Intent(Login.this, Login.class);
                            startActivity(intent);
                            finish();
                        }
                    },2000L);
                }else if (failure.getEcode()==-3){
                    ShowDialog(failure.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,4000L);
                }else if (failure.getEcode()==-2||failure.getEcode()==500){
                    // Codes -2 and 500 share this branch, which uses the fail_other description
                    // and a 2000 ms delay before the retry view.
                    ShowDialog(failure.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                    //其他情况
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.setBackgroundColor(Color.WHITE);
                            qmuiEmptyView.show(false, failure.getEmsg(),
                                    getResources().getString(R.string.emptyView_mode_desc_fail_other),
                                    getResources().getString(R.string.emptyView_mode_desc_retry),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ShowEmptyView(true);
                                            if (ButtonUtils.isCount(1)<2) login(mEditTextCount.getTextEx(),mEditTextPwd.getTextEx());
                                            else ShowEmptyView(false);
                                        }
                                    });
                        }
                    },2000L);
                }
            }
        });
    }

    //网络请求：查找用户信息
    private void getUserInfo(Integer userId){
        // The params object is created before the null check, so a null userId returns without a
        // request or any UI change.
        RequestParams params = new RequestParams();
        if (userId==null)return;
        params.put("userID", userId.toString());
        // This request sends roleType "3", while login sends "4".
        params.put("roleType","3");
        LoginApi.getUserInfo(params,new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                //全局单例存储查找用户信息
                MainApplication.setLoginInformation((LoginInformation) responseObj);
                // Finishes after starting MainActivity, so back from the main screen does not
                // return to the login form.
                Intent intent = new Intent(Login.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(OkHttpException failure) {
                // Resets the spinner and, explicitly, the button state before branching on the
                // error code.
                ShowEmptyView(false);
                mVaryButtonLayout.setCurrSatus(0);
                // The -1 check is a separate if, not part of the chain below; as -1 matches none
                // of the later codes, at most one branch runs.
                if (failure.getEcode()==-1){
                    ShowDialog(failure.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.setBackgroundColor(Color.WHITE);
                            qmuiEmptyView.show(false, failure.getEmsg(),
                                    getResources().getString(R.string.emptyView_mode_desc_fail_desc),
                                    getResources().getString(R.string.emptyView_mode_desc_retry),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ShowEmptyView(true);
                                            if (ButtonUtils.isCount(1)<2) login(mEditTextCount.getTextEx(),mEditTextPwd.getTextEx());
                                            else ShowEmptyView(false);
                                        }
                                    });
                        }
                    },3000L);
                }
                // Code -6 has no branch here, so for it only the reset above takes effect.
                if (failure.getEcode()==-4){
                    ShowDialog(failure.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_LOADING,null);
                    //加载失败
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.setBackgroundColor(Color.WHITE);
                            qmuiEmptyView.show(false, failure.getEmsg(),
                                    getResources().getString(R.string.emptyView_mode_desc_fail_loading),
                                    getResources().getString(R.string.emptyView_mode_desc_retry),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ShowEmptyView(true);
                                            if (ButtonUtils.isCount(1)<2) login(mEditTextCount.getTextEx(),mEditTextPwd.getTextEx());
                                            else ShowEmptyView(false);
                                        }
                                    });
                        }
                    },5000L);
                }else if (failure.getEcode()==-5){
                    ShowDialog(failure.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_INFO,null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(Login.this, Login.class);
                            startActivity(intent);
                            finish();
                        }
                    },2000L);
                }else if (failure.getEcode()==-3){
                    // Shown with a fail icon for 4000 ms, with no empty view and no retry button.
                    ShowDialog(failure.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,4000L);
                }else if (failure.getEcode()==-2||failure.getEcode()==500){
                    ShowDialog(failure.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                    //其他情况
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.setBackgroundColor(Color.WHITE);
                            qmuiEmptyView.show(false, failure.getEmsg(),
                                    getResources().getString(R.string.emptyView_mode_desc_fail_other),
                                    getResources().getString(R.string.emptyView_mode_desc_retry),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ShowEmptyView(true);
                                            if (ButtonUtils.isCount(1)<2) login(mEditTextCount.getTextEx(),mEditTextPwd.getTextEx());
                                            else ShowEmptyView(false);
                                        }
                                    });
                        }
                    },2000L);
                }
            }
        });
    }

    //显示提示框：根据type显示不同图标的提示框
    // 0:无图标 ;1:加载中 ;3:失败 ；4:信息
    public void ShowDialog(String tip, int type, Long showTime){
        // A null tip becomes an empty string, so the dialog can still be built.
        String tipWord = tip==null?"":tip;
        tipDialog = new QMUITipDialog.Builder(MainApplication.getContext())
                .setIconType(type)
                .setTipWord(tipWord)
                .create();
        tipDialog.show();
        // The timer closes the dialog created in this call even if tipDialog is replaced before it
        // fires.
        final QMUITipDialog shownDialog = tipDialog;
        // With a null showTime, no timer is set; the dialog stays until DismissDialog or onStop
        // closes it, and onStop does so only if it is still the newest.
        if (showTime!=null){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    shownDialog.dismiss();
                }
            },showTime);
        }
    }

    //取消显示提示框
    public void DismissDialog(){
        // Only the dialog held in tipDialog is checked, and isShowing prevents dismissing one that
        // has already closed.
        if (tipDialog!=null&&tipDialog.isShowing()){
            tipDialog.dismiss();
        }
    }

    /**
     * true shows the loading spinner and sets the button busy (1); false hides the empty view and
     * sets it idle (0).
     */
    public void ShowEmptyView(boolean setLoadingShowing){
        // Clears the white background that the failure handlers set before showing the retry view.
        qmuiEmptyView.setBackground(null);
        if (setLoadingShowing){
            qmuiEmptyView.show(true);
            mVaryButtonLayout.setCurrSatus(1);
        }else{
            mVaryButtonLayout.setCurrSatus(0);
            qmuiEmptyView.show(false);
        }
    }

    // 跳转页面，返回时填入带回的账号和密码
    private ActivityResultLauncher<Intent> startActivityLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // 处理返回结果
                if (result.getResultCode()==1){
                    // Result code 1 is read as "credentials returned"; data is used without a null
                    // check, so a child screen must set result 1 together with an Intent holding
                    // the "phone" and "pwd" extras.
                    Intent data = result.getData();
                    String phone = data.getStringExtra("phone");
                    mEditTextCount.setTextEx(phone);
                    String pwd = data.getStringExtra("pwd");
                    mEditTextPwd.setTextEx(pwd);
                }
            }
    );
}
