/*
 * Implements the forgot-password screen titled "忘记密码". The user enters a phone number, requests a
 * verification code for it, then types a new password twice and submits. Each field's text watcher
 * revalidates that field, updates its hint and border, and calls changeAll, which runs the silent
 * checkAll to enable or disable the confirm button; the phone watcher also calls changeCode to
 * gate the code button. Requesting a code is a two-step chain in which checkMobileRegistered runs
 * first and only its failure with error code -6 leads on to sendVerifyCode. Submitting runs
 * isRight, which repeats checkAll's checks but shows a dialog for the first failure, then
 * resetPassword, which hands the phone and password back to the caller with result code 1 and
 * finishes.
 */
package com.ixrizo.FiveTo.ui.c_Activity.Login;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavan.skbaselibrary.util.PhoneFormatCheckUtils;
import com.evlavan.skbaselibrary.util.mLog;
import com.evlavan.skbaselibrary.util.md5utils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.LoginApi;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.util.CountDownTimerUtils;
import com.ixrizo.SkSmartLoadView.SmartLoadingView;
import com.ixrizo.splitedittextview.mEditText;

import java.util.regex.Pattern;

/**
 * Subclass of JBaseRefresh that fills in its hooks: layout id, header, refresh listener, initView,
 * initWidget, listener and post. The view fields below are assigned only in initView, and every
 * other hook and listener here dereferences them without null checks.
 */
public class ChangePassword extends JBaseRefresh {
    //手机号
    private Long PhoneNum;

    /*
     * 控件
     */
    private mEditText count;        //手机号
    private QMUIRoundButton getCode;        //获取验证码
    private mEditText ed_code;              //验证码
    private mEditText ed_pwd1, ed_pwd2;     //初始密码 再次输入密码
    /**
     * The confirm button's enabled state is set to false in initWidget and afterwards only by
     * changeAll, so it always reflects the latest checkAll result.
     */
    private SmartLoadingView btnConfirm;      //确认

    //提示信息
    private TextView tv_hint_count, tv_hint_code;           //手机号，验证码
    private TextView tv_hint_pwd1, tv_hint_pwd2;            //初始密码 再次输入密码


    /*
     * 布局
     */
    private RelativeLayout rl_code;         //验证码
    private RelativeLayout rl_pwd1, rl_pwd2;    //初始密码 再次输入密码
    /**
     * The phone field's border, swapped between border_hollow_gray2 when the number passes and
     * border_hollow_gray when it fails.
     */
    private RelativeLayout relativeLayout;      //手机号


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //手机号需在父类初始化控件前读取
        Intent intent = getIntent();
        // getLongExtra returns 0 when the extra is missing, and autoboxing makes PhoneNum non-null
        // here, so the zero test in initWidget is what actually decides whether a number gets
        // prefilled.
        PhoneNum = intent.getLongExtra("phoneNum", 0);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.mine_changepassword;
    }

    @Override
    protected TitleListener initHeader() {
        // Anonymous TitleListener with no overrides; only the fixed title text is supplied.
        return new TitleListener(getJBaseActivity(), "忘记密码") {};
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {};
    }

    @Override
    protected void initView() {
        relativeLayout = findViewById(R.id.relativeLayout);
        tv_hint_count = findViewById(R.id.tv_hint_count);               //手机号提示
        tv_hint_code = findViewById(R.id.tv_hint_code);                 //验证码提示

        //获取验证码
        rl_code = findViewById(R.id.rl_code);
        getCode = findViewById(R.id.getCode);
        ed_code = findViewById(R.id.ed_code);

        //初始密码，再次输入密码
        tv_hint_pwd1 = findViewById(R.id.tv_hint_pwd1);
        rl_pwd1 = findViewById(R.id.rl_pwd1);
        ed_pwd1 = findViewById(R.id.ed_pwd1);

        tv_hint_pwd2 = findViewById(R.id.tv_hint_pwd2);
        rl_pwd2 = findViewById(R.id.rl_pwd2);
        ed_pwd2 = findViewById(R.id.ed_pwd2);

        count = findViewById(R.id.count);
        // The confirm button is found under the layout id register, not an id named after
        // confirming.
        btnConfirm = findViewById(R.id.register);
    }

    @Override
    protected void initWidget() {
        // The groups {3, 4, 4} add up to 11, the exact length the phone validators in the
        // listeners require.
        count.setSeparator("-");
        count.setPattern(new int[]{3, 4, 4});
        // Starts disabled even when a phone is prefilled, because the code and both passwords are
        // still empty at this point.
        btnConfirm.setSmartClickable(false);  //设置注册按钮状态

        // Prefill happens only for a nonzero number from the caller. The border reflects the
        // prefilled number's validity at once, and changeCode sets the code button's state without
        // waiting for the user to edit the field.
        if (PhoneNum != null && PhoneNum != 0) {
            count.setTextEx(PhoneNum.toString());

            //设置手机栏框框颜色
            if (PhoneFormatCheckUtils.isChinaPhoneLegal(count.getTextEx().toString())) {
                relativeLayout.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray2));
            } else {
                relativeLayout.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray));
            }

            changeCode();
        }
    }

    @Override
    protected void listener() {
        count.setOnXTextChangeListener(new mEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Two-stage rule: length first, then isChinaPhoneLegal. For example, 10 characters
                // show "请输入11位手机号", while 11 characters that fail the check show "请输入正确的手机号". Both
                // failure paths set the gray border.
                if (count.getTextEx() == null || count.getTextEx().isEmpty() || count.getTextEx().length() != 11) {
                    tv_hint_count.setText("请输入11位手机号");
                    tv_hint_count.setVisibility(View.VISIBLE);
                    relativeLayout.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray));
                } else {
                    //是否是手机号
                    if (PhoneFormatCheckUtils.isChinaPhoneLegal(count.getTextEx().toString())) {
                        tv_hint_count.setText("");
                        tv_hint_count.setVisibility(View.GONE);
                        relativeLayout.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray2));
                    } else {
                        tv_hint_count.setText("请输入正确的手机号");
                        tv_hint_count.setVisibility(View.VISIBLE);
                        relativeLayout.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray));
                    }
                }

                //判断手机号是否符合规范
                changeCode();
                // Both gates are refreshed on every phone edit: changeCode looks at the phone
                // alone, while changeAll re-evaluates the whole form for the confirm button.
                changeAll();
            }
        });
        // Focus listeners only show or clear hints and never change borders or buttons. Losing
        // focus always hides the hint, even when the value is still invalid, so borders are the
        // only lasting error marker.
        count.setOnXFocusChangeListener(new mEditText.OnXFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (count.getTextEx() == null || count.getTextEx().isEmpty() || count.getTextEx().length()
                            != 11) {
                        tv_hint_count.setText("请输入11位手机号");
                        tv_hint_count.setVisibility(View.VISIBLE);
                    } else {
                        if (PhoneFormatCheckUtils.isChinaPhoneLegal(count.getTextEx().toString())) {
                            tv_hint_count.setText("");
                            tv_hint_count.setVisibility(View.GONE);
                        } else {
                            tv_hint_count.setText("请输入正确的手机号");
                            tv_hint_count.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    tv_hint_count.setText("");
                    tv_hint_count.setVisibility(View.GONE);
                }
            }
        });
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取手机号，并判断是否合法
                if (count == null || count.getTextEx().isEmpty() || count.getTextEx().length() != 11) {
                    // Only the length is tested here. The format check happens in judgeVerifyCode,
                    // so an 11-digit number that fails isChinaPhoneLegal gets the format dialog
                    // from there instead.
                    ShowDialog("请输入11位手机号", JBaseTipActivity.ShowType.INFO);
                    return;
                }

                //判断手机号是否注册
                judgeVerifyCode();
            }
        });
        // The same focus pattern as the phone field, applied to the code with a 6-character rule.
        ed_code.setOnXFocusChangeListener(new mEditText.OnXFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (ed_code.getTextEx() == null || ed_code.getTextEx().isEmpty() || ed_code.getTextEx().length()
                            != 6) {
                        // The code hint uses the phone's ordering: first exactly 6 characters,
                        // then the verificationCode pattern read from string resources.
                        tv_hint_code.setText("请输入6位验证码");
                        tv_hint_code.setVisibility(View.VISIBLE);
                    } else {
                        //判断正则
                        Boolean codeValid = Pattern.matches(getResources().getString(R.string
                                .verificationCode), ed_code.getTextEx().toString());
                        if (codeValid) {
                            tv_hint_code.setText("");
                            tv_hint_code.setVisibility(View.GONE);
                        } else {
                            tv_hint_code.setText("验证码错误");
                            tv_hint_code.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    tv_hint_code.setText("");
                    tv_hint_code.setVisibility(View.GONE);
                }
            }
        });
        ed_code.setOnXTextChangeListener(new mEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable result) {
                //正则判断有没有误码情况
                Boolean codeValid = Pattern.matches(getResources().getString(R.string.verificationCode),
                        result.toString());
                // The pattern result is computed from the editable's text before the length test,
                // but it only matters when the field holds exactly 6 characters; shorter or longer
                // input always gets the length hint and gray border.
                if (ed_code.getTextEx() == null || ed_code.getTextEx().isEmpty() || ed_code.getTextEx().length() !=
                        6) {
                    tv_hint_code.setText("请输入6位验证码");
                    tv_hint_code.setVisibility(View.VISIBLE);
                    rl_code.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray));
                } else {
                    if (codeValid) {
                        tv_hint_code.setText("");
                        tv_hint_code.setVisibility(View.GONE);
                        rl_code.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray2));
                    } else {
                        tv_hint_code.setText("验证码错误");
                        tv_hint_code.setVisibility(View.VISIBLE);
                        rl_code.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray));
                    }
                }
                // Called after every code edit so the confirm button tracks the form even when
                // only the code changes.
                changeAll();
            }
        });
        ed_pwd1.setOnXFocusChangeListener(new mEditText.OnXFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The length must fall within 8 to 16 inclusive before the regular pattern is
                    // applied. For example, 7 characters gets "请输入8到16位密码" whatever they contain,
                    // while 12 characters that fail the pattern get the regularHint text.
                    if (ed_pwd1.getTextEx() == null || ed_pwd1.getTextEx().isEmpty() || ed_pwd1.getTextEx().length
                            () < 8 || ed_pwd1.getTextEx().length() > 16) {
                        tv_hint_pwd1.setText("请输入8到16位密码");
                        tv_hint_pwd1.setVisibility(View.VISIBLE);
                    } else {
                        //正则判断有没有误码情况
                        Boolean pwdValid = Pattern.matches(getResources().getString(R.string.regular),
                                ed_pwd1.getTextEx().toString());
                        if (pwdValid) {
                            tv_hint_pwd1.setText("");
                            tv_hint_pwd1.setVisibility(View.GONE);
                        } else {
                            tv_hint_pwd1.setText(getResources().getString(R.string.regularHint));
                            tv_hint_pwd1.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    tv_hint_pwd1.setText("");
                    tv_hint_pwd1.setVisibility(View.GONE);
                }
            }
        });
        ed_pwd1.setOnXTextChangeListener(new mEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable result) {
                //正则判断有没有误码情况
                Boolean pwdValid = Pattern.matches(getResources().getString(R.string.regular),
                        result.toString());
                // Same checks as the focus handler, but the border is also updated, to gray2 only
                // when both length and pattern pass.
                if (ed_pwd1.getTextEx() == null || ed_pwd1.getTextEx().isEmpty() || ed_pwd1.getTextEx().length() <
                        8 || ed_pwd1.getTextEx().length() > 16) {
                    tv_hint_pwd1.setText("请输入8到16位密码");
                    tv_hint_pwd1.setVisibility(View.VISIBLE);
                    rl_pwd1.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray));
                }  else {
                    if (pwdValid) {
                        tv_hint_pwd1.setText("");
                        tv_hint_pwd1.setVisibility(View.GONE);
                        rl_pwd1.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray2));
                    } else {
                        tv_hint_pwd1.setText(getResources().getString(R.string.regularHint));
                        tv_hint_pwd1.setVisibility(View.VISIBLE);
                        rl_pwd1.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray));
                    }
                }
                // Editing the first password also reruns checkAll, which compares it with the
                // second, so the button reacts to a mismatch introduced from this field.
                changeAll();
            }
        });
        ed_pwd2.setOnXFocusChangeListener(new mEditText.OnXFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (ed_pwd2.getTextEx() == null || ed_pwd2.getTextEx().isEmpty() || ed_pwd2.getTextEx().length
                            () < 8 || ed_pwd2.getTextEx().length() > 16) {
                        tv_hint_pwd2.setText("请输入8到16位密码");
                        tv_hint_pwd2.setVisibility(View.VISIBLE);
                    } else {
                        //正则判断有没有误码情况
                        Boolean pwd2Valid = Pattern.matches(getResources().getString(R.string.regular),
                                ed_pwd2.getTextEx().toString());
                        if (pwd2Valid) {
                            // Equality with the first password is only checked once the second one
                            // passes its own length and pattern tests, so format problems are
                            // reported before a mismatch.
                            if (!ed_pwd1.getTextEx().equals(ed_pwd2.getTextEx().toString())) {
                                tv_hint_pwd2.setText("两次密码不一致");
                                tv_hint_pwd2.setVisibility(View.VISIBLE);
                            } else {
                                tv_hint_pwd2.setText("");
                                tv_hint_pwd2.setVisibility(View.GONE);
                            }
                        } else {
                            tv_hint_pwd2.setText(getResources().getString(R.string.regularHint));
                            tv_hint_pwd2.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    tv_hint_pwd2.setText("");
                    tv_hint_pwd2.setVisibility(View.GONE);
                }
            }
        });
        // The second password's hint and border are refreshed only by its own edits and focus
        // changes; an edit to the first password reaches this field only through changeAll's
        // button state.
        ed_pwd2.setOnXTextChangeListener(new mEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable result) {
                //正则判断有没有误码情况
                Boolean pwd2Valid = Pattern.matches(getResources().getString(R.string.regular),
                        result.toString());
                if (ed_pwd2.getTextEx() == null || ed_pwd2.getTextEx().isEmpty() || ed_pwd2.getTextEx().length() <
                        8 || ed_pwd2.getTextEx().length() > 16) {
                    tv_hint_pwd2.setText("请输入8到16位密码");
                    tv_hint_pwd2.setVisibility(View.VISIBLE);
                    rl_pwd2.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray));
                } else {
                    if (pwd2Valid) {
                        // Example: first abc12345 and second abc12346 both pass the earlier tests,
                        // so this shows "两次密码不一致" with a gray border; identical text clears the
                        // hint and sets gray2.
                        if (!ed_pwd1.getTextEx().equals(ed_pwd2.getTextEx().toString())) {
                            tv_hint_pwd2.setText("两次密码不一致");
                            tv_hint_pwd2.setVisibility(View.VISIBLE);
                            rl_pwd2.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray));
                        } else {
                            tv_hint_pwd2.setText("");
                            tv_hint_pwd2.setVisibility(View.GONE);
                            rl_pwd2.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray2));
                        }
                    } else {
                        tv_hint_pwd2.setText(getResources().getString(R.string.regularHint));
                        tv_hint_pwd2.setVisibility(View.VISIBLE);
                        rl_pwd2.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray));
                    }
                }
                changeAll();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap goes through Updata, which revalidates with dialogs before any request
                // is made.
                Updata();
            }
        });
    }

    @Override
    protected void post() {
        // Runs once after setup so the button state is recomputed; with only a prefilled phone,
        // checkAll still fails on the empty code and the button stays disabled.
        changeAll();
    }

    /**
     * 是否符合判断
     */
    private void Updata() {
        // isRight already shows a dialog for the first failing field, so the else branch only
        // logs.
        if (isRight()) {
            // Both password fields are passed; resetPassword sends each one separately through
            // md5utils.md5.
            resetPassword(count.getTextEx(), ed_code.getTextEx(), ed_pwd1.getTextEx(), ed_pwd2.getTextEx());
        } else {
            mLog.printJson("ChangePassword", "手机号、验证码、密码有问题");
        }
    }

    /**
     * 判断手机号是否正确
     */
    private boolean checkPhoneRight(){
        // No 11-character test is made here, unlike in the watchers; a non-empty number passes or
        // fails on isChinaPhoneLegal alone.
        if (count.getTextEx() == null || count.getTextEx().isEmpty()) {
            return false;
        } else {
            if (PhoneFormatCheckUtils.isChinaPhoneLegal(count.getTextEx().toString())) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 判断手机号是否合法，改变获取验证码
     */
    private void changeCode(){
        //判断手机号码对不对
        if (checkPhoneRight()) {
            // Clickability and colours change together: subjectColor text and stroke when the
            // phone passes, subjectColor33 when it does not.
            getCode.setClickable(true);
            getCode.setTextColor(getResources().getColor(R.color.subjectColor));
            getCode.setStrokeColors(ColorStateList.valueOf(getResources().getColor(R.color.subjectColor)));
        } else {
            // Disabling this way does not stop a running countdown; it only changes clickability
            // and colour.
            getCode.setClickable(false);
            getCode.setTextColor(getResources().getColor(R.color.subjectColor33));
            getCode.setStrokeColors(ColorStateList.valueOf(getResources().getColor(R.color.subjectColor33)));
        }
    }

    /**
     * 检测所有的栏位是否合格
     */
    private boolean checkAll(){
        //判断手机号是否填写
        if (checkPhoneRight()) {
            //验证码判断
            if (ed_code.getTextEx() != null && !ed_code.getTextEx().isEmpty()) {
                //判断是否是验证码
                Boolean codeValid = Pattern.matches(getResources().getString(R.string
                        .verificationCode), ed_code.getTextEx().toString());

                // Walks the same chain as isRight (phone, code pattern, first password pattern,
                // presence of the second, equality) but returns false silently, because changeAll
                // calls it on every edit. Code and password lengths are not tested here; only the
                // resource patterns are.
                if (codeValid) {
                    //密码判断
                    if (ed_pwd1.getTextEx() == null || ed_pwd1.getTextEx().isEmpty()) {
                        return false;
                    } else {
                        //判断密码格式
                        Boolean pwdValid = Pattern.matches(getResources().getString(R.string.regular),
                                ed_pwd1.getTextEx().toString());
                        if (pwdValid) {
                            //密码判断
                            if (ed_pwd2.getTextEx() == null || ed_pwd2.getTextEx().isEmpty()) {
                                return false;
                            } else {
                                //判断密码格式
                                Boolean aBoolean2 = Pattern.matches(getResources().getString(R.string.regular),
                                        ed_pwd1.getTextEx().toString());

                                // Returns true only when the two password texts are equal, using
                                // String.equals on getTextEx results.
                                if (aBoolean2) {
                                    //判断两次密码是否一致
                                    if (ed_pwd1.getTextEx() != null && ed_pwd1.getTextEx() != null && ed_pwd1
                                            .getTextEx().equals(ed_pwd2.getTextEx()))
                                        return true;
                                    else
                                        return false;
                                } else {
                                    return false;
                                }
                            }
                        } else {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 处理实施判断
     */
    private void changeAll(){
        //判断所欲栏位是否填写好了
        if (checkAll()) {
            // This is the only place the confirm button is made clickable.
            btnConfirm.setSmartClickable(true);
        } else {
            btnConfirm.setSmartClickable(false);
        }
    }

    /**
     * 是否符合判断
     */
    private boolean isRight() {
        //判断手机号是否填写
        if (count.getTextEx() == null || count.getTextEx().isEmpty()) {
            // Each failing step shows one dialog and returns false, so the user sees only the
            // first problem in the order phone, code, first password, second password, match.
            ShowDialog("请输入11位手机号", JBaseTipActivity.ShowType.INFO);
            return false;
        } else {
            if (PhoneFormatCheckUtils.isChinaPhoneLegal(count.getTextEx().toString())) {
                //验证码判断
                if (ed_code.getTextEx() == null || ed_code.getTextEx().isEmpty()) {
                    // An empty code is reported separately from a code that fails the pattern,
                    // which gets "验证码错误" further down.
                    ShowDialog("请输入验证码", JBaseTipActivity.ShowType.INFO);
                    return false;
                } else {
                    //判断是否是验证码
                    Boolean codeValid = Pattern.matches(getResources().getString(R.string
                            .verificationCode), ed_code.getTextEx().toString());

                    if (codeValid) {
                        //密码判断
                        if (ed_pwd1.getTextEx() == null || ed_pwd1.getTextEx().isEmpty()) {
                            ShowDialog("请输入密码", JBaseTipActivity.ShowType.INFO);
                            return false;
                        } else {
                            //判断密码格式
                            Boolean pwdValid = Pattern.matches(getResources().getString(R.string.regular),
                                    ed_pwd1.getTextEx().toString());
                            if (pwdValid) {
                                //密码判断
                                if (ed_pwd2.getTextEx() == null || ed_pwd2.getTextEx().isEmpty()) {
                                    ShowDialog("请再次输入密码", JBaseTipActivity.ShowType.INFO);
                                    return false;
                                } else {
                                    //判断密码格式
                                    Boolean aBoolean2 = Pattern.matches(getResources().getString(R.string.regular),
                                            ed_pwd1.getTextEx().toString());

                                    if (aBoolean2) {
                                        //判断两次密码是否一致
                                        if (ed_pwd1.getTextEx() != null && ed_pwd1.getTextEx() != null && !ed_pwd1
                                                .getTextEx().equals(ed_pwd2.getTextEx())) {
                                            // Example: two present passwords that differ by one
                                            // character return false with "两次密码不一致"; otherwise the
                                            // else branch returns true and submission proceeds.
                                            ShowDialog("两次密码不一致", JBaseTipActivity.ShowType.INFO);
                                            return false;
                                        } else
                                            return true;
                                    } else {
                                        ShowDialog(getResources().getString(R.string.regularHint), JBaseTipActivity
                                                .ShowType.INFO);
                                        return false;
                                    }
                                }
                            } else {
                                ShowDialog(getResources().getString(R.string.regularHint), JBaseTipActivity
                                        .ShowType.INFO);
                                return false;
                            }
                        }
                    } else {
                        ShowDialog("验证码错误", JBaseTipActivity.ShowType.INFO);
                        return false;
                    }
                }
            } else {
                // Reached when the phone is non-empty but fails isChinaPhoneLegal.
                ShowDialog("请输入正确的手机号", JBaseTipActivity.ShowType.INFO);
                return false;
            }
        }
    }


    /**
     * 判断是否是注册
     */
    private void judgeVerifyCode() {
        //判断手机号是否合法
        if (!PhoneFormatCheckUtils.isChinaPhoneLegal(count.getTextEx().toString())) {
            // Repeats the format check, since the click handler only tested the length.
            ShowDialog("请输入正确的手机号", JBaseTipActivity.ShowType.INFO);
            return;
        }

        // Passes the current text so the lookup and the later code request use the same number.
        checkMobileRegistered(count.getTextEx().toString());
    }


    /**
     * 判断手机号是否注册
     */
    private void checkMobileRegistered(final String mobile) {
        // A loading dialog covers each request; every callback below dismisses it first, before
        // showing anything else.
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("roleType", "3");
        LoginApi.checkMobileRegistered(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                // The success payload is cast to String, so this callback expects a String
                // message.
                String msg = (String) responseObj;
                // A successful lookup ends the chain: its message is shown as a FAIL tip for
                // ShowTime.THREE and no code is sent.
                ShowDialog(msg, JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.THREE);
            }

            @Override
            public void onFailure(OkHttpException failure) {
                DismissDialog();
                // Only error code -6 moves on to sendVerifyCode, which re-reads the phone field
                // when the callback runs. Any other failure goes to the base class onFailure.
                if (failure.getEcode() == -6) {
                    sendVerifyCode(count.getTextEx().toString());
                } else {
                    ChangePassword.super.onFailure(failure);
                }
            }
        });
    }


    /**
     * “发送验证码”按钮设置为不可用状态，并启动倒计时
     */
    private void sendVerifyCode(String mobile) {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("verifyCodeType", "2");
        params.put("roleType", "3");
        LoginApi.sendVerifyCode(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                // CountDownTimerUtils gets the getCode button, a span of 30 * 1000 = 30000 ms and
                // a step of 1000 ms, which gives 30 steps.
                new CountDownTimerUtils(getCode, 30 * 1000, 1000).start();
            }

            @Override
            public void onFailure(OkHttpException failure) {
                DismissDialog();
                // On failure the button is re-enabled and its label reset to "获取验证码" before the
                // base class error handling runs.
                getCode.setEnabled(true);
                getCode.setText("获取验证码");
                ChangePassword.super.onFailure(failure);
            }
        });
    }


    /**
     * Called only from Updata after isRight passes. mobile and confirmPassword are final because
     * the delayed Runnable below captures them.
     */
    private void resetPassword(final String mobile, String verifyCode, String password, final String confirmPassword) {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("verifyCode", verifyCode);
        // Both passwords go through md5utils.md5 before being sent, while confirmPassword is also
        // kept as typed for the result intent.
        params.put("password", md5utils.md5(password));
        params.put("confirmPassword", md5utils.md5(confirmPassword));
        params.put("roleType", "3");
        LoginApi.resetPassword(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                String msg = (String) responseObj;
                // ShowTime.NULL is passed for the server's success message; the delayed Runnable
                // below later calls DismissDialog.
                ShowDialog(msg, JBaseTipActivity.ShowType.INFO, JBaseTipActivity.ShowTime.NULL);
                // start() then onSuccess(...) drive the SmartLoadingView, and navigation waits for
                // its animationOKFinish callback.
                btnConfirm.start();
                btnConfirm.onSuccess(new SmartLoadingView.AnimationOKListener() {
                    @Override
                    public void animationOKFinish() {
                        Handler handler = new Handler();
                        // Waits a further 2000 ms after the animation finishes before returning to
                        // the caller.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                DismissDialog();

                                //传递密码给登录
                                Intent intent = new Intent();
                                intent.putExtra("phone", mobile);
                                intent.putExtra("pwd", confirmPassword);
                                // Result code 1 with the extras phone and pwd hands the number and
                                // the typed confirm password back to the launching screen, which
                                // then finishes this one.
                                setResult(1, intent);
                                finish();
                            }
                        }, 2000);
                    }
                });
            }

            @Override
            public void onFailure(OkHttpException failure) {
                DismissDialog();
                // On failure the button still runs start() then netFaile(), and the error goes to
                // the base class onFailure.
                btnConfirm.start();
                btnConfirm.netFaile();
                ChangePassword.super.onFailure(failure);
            }
        });
    }
}
