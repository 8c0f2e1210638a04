/*
 * Runs a user registration screen that checks a phone number, two password fields and a
 * verification code as they are typed. Each field's text watcher updates that field's hint and
 * border, then calls changeAll to recolour the register button; only the phone watcher also calls
 * changeCode to recolour the code button. Tapping the code button checks whether the number is
 * registered and, if that call succeeds, requests a code and starts a 30-second countdown. Tapping
 * register needs the agreement box ticked, then Updata checks every field again before register
 * posts the form. A successful response stores teacherID and, 2 seconds later, opens
 * parkInformation through startActivityLaunch, whose result either changes the title bar or closes
 * this screen.
 */
package com.ixrizo.FiveTo.ui.c_Activity.Login;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.evlavan.skbaselibrary.util.PhoneFormatCheckUtils;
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
import com.ixrizo.FiveTo.widget.PrivacyPolicy.user_policy;
import com.ixrizo.FiveTo.widget.PrivacyPolicy.user_tcp;
import com.ixrizo.splitedittextview.mEditText;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are assigned in initView; initWidget, listener and every helper below
 * dereference them, so they depend on initView having run first.
 */
public class Register extends JBaseRefresh {
    @Override
    protected TitleListener initHeader() {
        // Anonymous subclass with an empty body, so the header keeps the base TitleListener
        // behaviour with only the title text supplied.
        return new TitleListener(getJBaseActivity(), "用户注册") {};
    }

    private RelativeLayout relativeLayout;//手机号父布局
    private TextView tv_hint_count;//手机号提示
    private mEditText count;//手机号

    private TextView tv_hint_pwd1;//密码1提示
    private RelativeLayout rl_pwd1;//密码1父布局
    private mEditText ed_pwd1;//密码1

    private TextView tv_hint_pwd2;//密码2提示
    private RelativeLayout rl_pwd2;//密码2父布局
    private mEditText ed_pwd2;//密码2

    private TextView tv_hint_code;//验证码提示
    private RelativeLayout rl_code;//验证码父布局
    private QMUIRoundButton getCode;//获取验证码
    private mEditText ed_code;//验证码

    private QMUIRoundButton register;//注册

    private CheckBox checkBox;//CheckBox1
    private TextView tv_tcp;//同意协议文字

    /**
     * Public, static and not final, so other code can read or reassign it; onActivityResult
     * compares returned result codes against it to decide whether to finish this screen.
     */
    public static int RegisterBackCode = 1048833;

    @Override
    protected void initView() {
        relativeLayout = findViewById(R.id.relativeLayout);
        tv_hint_count = findViewById(R.id.tv_hint_count);
        count = findViewById(R.id.count);

        tv_hint_pwd1 = findViewById(R.id.tv_hint_pwd1);
        rl_pwd1 = findViewById(R.id.rl_pwd1);
        ed_pwd1 = findViewById(R.id.ed_pwd1);

        tv_hint_pwd2 = findViewById(R.id.tv_hint_pwd2);
        rl_pwd2 = findViewById(R.id.rl_pwd2);
        ed_pwd2 = findViewById(R.id.ed_pwd2);

        tv_hint_code = findViewById(R.id.tv_hint_code);
        rl_code = findViewById(R.id.rl_code);
        getCode = findViewById(R.id.getCode);
        ed_code = findViewById(R.id.ed_code);

        register = findViewById(R.id.register);

        checkBox = findViewById(R.id.CheckBox1);
        tv_tcp = findViewById(R.id.tv_tcp);
    }

    @Override
    protected void initWidget() {
        //设置手机号码输入格式
        count.setSeparator("-");
        // The groups 3 + 4 + 4 add up to 11, which matches the 11-character length checks in the
        // phone listeners and the code button handler.
        count.setPattern(new int[]{3, 4, 4});

        //设置协议
        String agreementText = getResources().getString(R.string.tcp_content);
        String tcp = getResources().getString(R.string.tcp);
        String privacy = getResources().getString(R.string.privacy);
        // tcp_content must contain both the tcp and privacy strings; otherwise indexOf returns -1
        // and the setSpan calls below get a negative range, which SpannableString rejects with an
        // exception.
        int tcpStart = agreementText.indexOf(tcp);
        int privacyStart = agreementText.indexOf(privacy);

        // Each of the two substrings gets three spans over the same range: a colour, a 16dp size
        // and a click handler that opens its own screen.
        SpannableString spannableString = new SpannableString(agreementText);
        //设置字体颜色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.subjectColor)), tcpStart, tcpStart + tcp.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.subjectColor)), privacyStart, privacyStart + privacy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置字体大小
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), tcpStart, tcpStart + tcp.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), privacyStart, privacyStart + privacy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(Register.this, user_tcp.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super skips ClickableSpan's default underline and
                // link colour, so the ForegroundColorSpan colour set above stays visible.
                ds.setUnderlineText(false);
            }
        }, tcpStart, tcpStart + tcp.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(Register.this, user_policy.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, privacyStart, privacyStart + privacy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView does not route touches to ClickableSpan, and
        // neither onClick above would fire.
        tv_tcp.setMovementMethod(LinkMovementMethod.getInstance());
        tv_tcp.setText(spannableString);
    }

    @Override
    protected void listener() {
        /**
         * 设置手机号码监听
         */
        count.setOnXFocusChangeListener(new mEditText.OnXFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus the hint reflects the current content; on losing focus it is
                // always hidden. Unlike the text watcher, this handler never changes the border or
                // the button states.
                if (hasFocus) {
                    // Example: 10 characters gives the 11-digit hint; exactly 11 characters are
                    // then passed to isChinaPhoneLegal, which decides between hiding the hint and
                    // showing the wrong-number hint.
                    if (count.getTextEx() == null || count.getTextEx().isEmpty() || count.getTextEx().length() != 11) {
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
        // Only afterTextChanged does any work. In the two empty callbacks the int parameter named
        // count hides the field, but afterTextChanged has no such parameter, so count there means
        // the phone field.
        count.setOnXTextChangeListener(new mEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (count.getTextEx() == null || count.getTextEx().isEmpty() || count.getTextEx().length() != 11) {
                    tv_hint_count.setText("请输入11位手机号");
                    tv_hint_count.setVisibility(View.VISIBLE);
                    // border_hollow_gray marks an invalid or incomplete value and
                    // border_hollow_gray2 a valid one; every field's watcher uses the same pair.
                    relativeLayout.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray));
                } else {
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
                // changeCode is called only from this watcher because the code button depends on
                // the phone number alone; changeAll runs after it so the register button reflects
                // the new phone state.
                changeCode();
                changeAll();
            }
        });
        /**
         * 设置密码1监听
         */
        ed_pwd1.setOnXFocusChangeListener(new mEditText.OnXFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The length must fall within 8 to 16 before the resource regex is tried; for
                    // example, 7 characters shows regularHint without evaluating the pattern.
                    if (ed_pwd1.getTextEx() == null || ed_pwd1.getTextEx().isEmpty() || ed_pwd1.getTextEx().length() < 8 || ed_pwd1.getTextEx().length() > 16) {
                        tv_hint_pwd1.setText(getResources().getString(R.string.regularHint));
                        tv_hint_pwd1.setVisibility(View.VISIBLE);
                    } else {
                        if (Pattern.matches(getResources().getString(R.string.regular), ed_pwd1.getTextEx().toString())) {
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
            public void afterTextChanged(Editable s) {
                // matches is computed from the Editable passed in, while the length test reads
                // getTextEx; the regex result is used only when the length test passes.
                boolean matches = Pattern.matches(getResources().getString(R.string.regular), s.toString());
                if (ed_pwd1.getTextEx() == null || ed_pwd1.getTextEx().isEmpty() || ed_pwd1.getTextEx().length() < 8 || ed_pwd1.getTextEx().length() > 16) {
                    tv_hint_pwd1.setText(getResources().getString(R.string.regularHint));
                    tv_hint_pwd1.setVisibility(View.VISIBLE);
                    rl_pwd1.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray));
                } else {
                    if (matches) {
                        tv_hint_pwd1.setText("");
                        tv_hint_pwd1.setVisibility(View.GONE);
                        rl_pwd1.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray2));
                    } else {
                        tv_hint_pwd1.setText(getResources().getString(R.string.regularHint));
                        tv_hint_pwd1.setVisibility(View.VISIBLE);
                        rl_pwd1.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray));
                    }
                }
                changeAll();
            }
        });
        /**
         * 设置密码2监听
         */
        ed_pwd2.setOnXFocusChangeListener(new mEditText.OnXFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (ed_pwd2.getTextEx() == null || ed_pwd2.getTextEx().isEmpty() || ed_pwd2.getTextEx().length() < 8 || ed_pwd2.getTextEx().length() > 16) {
                        tv_hint_pwd2.setText(getResources().getString(R.string.regularHint));
                        tv_hint_pwd2.setVisibility(View.VISIBLE);
                    } else {
                        if (Pattern.matches(getResources().getString(R.string.regular), ed_pwd2.getTextEx().toString())) {
                            // Only the second password's listeners compare it against the first.
                            // Editing the first password later does not refresh this hint,
                            // although changeAll still rechecks equality for the register button.
                            if (ed_pwd1.getTextEx().equals(ed_pwd2.getTextEx().toString())) {
                                tv_hint_pwd2.setText("");
                                tv_hint_pwd2.setVisibility(View.GONE);
                            } else {
                                tv_hint_pwd2.setText("两次密码不一致");
                                tv_hint_pwd2.setVisibility(View.VISIBLE);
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
        // Mirrors the first password watcher but adds the equality check, so a valid pattern still
        // leaves a gray border and the mismatch hint until both passwords are equal.
        ed_pwd2.setOnXTextChangeListener(new mEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean matches = Pattern.matches(getResources().getString(R.string.regular), s.toString());
                if (ed_pwd2.getTextEx() == null || ed_pwd2.getTextEx().isEmpty() || ed_pwd2.getTextEx().length() < 8 || ed_pwd2.getTextEx().length() > 16) {
                    tv_hint_pwd2.setText(getResources().getString(R.string.regularHint));
                    tv_hint_pwd2.setVisibility(View.VISIBLE);
                    rl_pwd2.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray));
                } else {
                    if (matches) {
                        if (ed_pwd1.getTextEx().equals(ed_pwd2.getTextEx().toString())) {
                            tv_hint_pwd2.setText("");
                            tv_hint_pwd2.setVisibility(View.GONE);
                            rl_pwd2.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray2));
                        } else {
                            tv_hint_pwd2.setText("两次密码不一致");
                            tv_hint_pwd2.setVisibility(View.VISIBLE);
                            rl_pwd2.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray));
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
        /**
         * 设置验证码监听
         */
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked here; judgeVerifyCode then checks the format before
                // any network call is made.
                if (count == null || count.getTextEx().isEmpty() || count.getTextEx().length() != 11) {
                    ShowDialog("请输入11位手机号", JBaseTipActivity.ShowType.INFO);
                } else {
                    judgeVerifyCode();
                }
            }
        });
        ed_code.setOnXFocusChangeListener(new mEditText.OnXFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The code must be exactly 6 characters, and then it must match the
                    // verificationCode resource pattern; an 11-character paste, for example, shows
                    // the 6-digit hint.
                    if (ed_code.getTextEx() == null || ed_code.getTextEx().isEmpty() || ed_code.getTextEx().length() != 6) {
                        tv_hint_code.setText("请输入6位验证码");
                        tv_hint_code.setVisibility(View.VISIBLE);
                    } else {
                        if (Pattern.matches(getResources().getString(R.string.verificationCode), ed_code.getTextEx().toString())) {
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
            public void afterTextChanged(Editable s) {
                boolean matches = Pattern.matches(getResources().getString(R.string.verificationCode), s.toString());
                if (ed_code.getTextEx() == null || ed_code.getTextEx().isEmpty() || ed_code.getTextEx().length() != 6) {
                    tv_hint_code.setText("请输入6位验证码");
                    tv_hint_code.setVisibility(View.VISIBLE);
                    rl_code.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray));
                } else {
                    if (matches) {
                        tv_hint_code.setText("");
                        tv_hint_code.setVisibility(View.GONE);
                        rl_code.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray2));
                    } else {
                        tv_hint_code.setText("验证码错误");
                        tv_hint_code.setVisibility(View.VISIBLE);
                        rl_code.setBackground(getResources().getDrawable(R.drawable.border_hollow_gray));
                    }
                }
                changeAll();
            }
        });

        /**
         * 设置注册监听
         */
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement box is checked only at click time. The register button's colour
                // from changeAll ignores it, so the button can look active while the box is still
                // unticked.
                if (checkBox.isChecked()) {
                    Updata();
                } else {
                    ShowDialog("请先阅读并同意协议", JBaseTipActivity.ShowType.INFO);
                }
            }
        });
    }

    @Override
    protected void post() {
    }

    /**
     * Static, so the value written in register's success callback is shared by every instance of
     * this class and survives the screen being recreated in the same process.
     */
    private static String teacherID;
    /**
     * Activity Result 的回调方法
     */
    private ActivityResultLauncher<Intent> startActivityLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Result code 3 adds a right-hand title to the bar, RegisterBackCode closes this
            // screen, and any other code is ignored.
            if (result.getResultCode() == 3) {
                titleBar.setRightTitle("绑定园所");
                titleBar.setRightTitleColor(getResources().getColor(R.color.subjectColor));
            } else if (result.getResultCode() == Register.RegisterBackCode) {
                finish();
            }
        }
    });

    /**
     * 判断用户手机号是否正确
     */
    private boolean checkPhoneRight() {
        // Returns false for null or empty text; there is no separate length check here, so
        // validity depends entirely on isChinaPhoneLegal.
        if (count.getTextEx() == null || count.getTextEx().isEmpty()) {
            return false;
        } else {
            if (!PhoneFormatCheckUtils.isChinaPhoneLegal(count.getTextEx().toString())) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 根据手机号的状态设置验证码按钮是否可点及其颜色
     */
    private void changeCode() {
        // Changes only clickability and colours: subjectColor when the number passes
        // checkPhoneRight, subjectColor33 when it does not.
        if (checkPhoneRight()) {
            getCode.setClickable(true);
            getCode.setTextColor(getResources().getColor(R.color.subjectColor));
            getCode.setStrokeColors(ColorStateList.valueOf(getResources().getColor(R.color.subjectColor)));
        } else {
            getCode.setClickable(false);
            getCode.setTextColor(getResources().getColor(R.color.subjectColor33));
            getCode.setStrokeColors(ColorStateList.valueOf(getResources().getColor(R.color.subjectColor33)));
        }
    }

    /**
     * Checks the phone, the code, password 1, password 2 and then equality, returning false at the
     * first failure. Unlike the watchers it applies no explicit 8–16 length bounds and relies on
     * the resource patterns alone.
     */
    private boolean checkAll() {
        if (!checkPhoneRight())//验证手机号码
            return false;

        if (ed_code.getTextEx() == null || ed_code.getTextEx().isEmpty())//验证验证码
            return false;
        else {
            if (!Pattern.matches(getResources().getString(R.string.verificationCode), ed_code.getTextEx().toString()))
                return false;
        }

        if (ed_pwd1.getTextEx() == null || ed_pwd1.getTextEx().isEmpty())//验证密码1
            return false;
        else {
            if (!Pattern.matches(getResources().getString(R.string.regular), ed_pwd1.getTextEx().toString()))
                return false;
        }

        if (ed_pwd2.getTextEx() == null || ed_pwd2.getTextEx().isEmpty())//验证密码2
            return false;
        else {
            if (!Pattern.matches(getResources().getString(R.string.regular), ed_pwd1.getTextEx().toString()))
                return false;
        }

        if (ed_pwd1.getTextEx() != null && ed_pwd1.getTextEx() != null) {
            // getTextEx results are passed as String to register, so equals compares the two
            // passwords by content.
            if (!ed_pwd1.getTextEx().equals(ed_pwd2.getTextEx())) {//验证密码
                return false;
            }
        }
        return true;
    }

    /**
     * Only changes colours; the register button's click listener stays active, which is why Updata
     * repeats every check with a dialog.
     */
    private void changeAll() {
        if (checkAll()) {
            register.setTextColor(getResources().getColor(R.color.white));
            register.setBackgroundColor(getResources().getColor(R.color.subjectColor));
            register.setStrokeColors(ColorStateList.valueOf(getResources().getColor(R.color.subjectColor)));
        } else {
            register.setTextColor(getResources().getColor(R.color.white1));
            register.setBackgroundColor(getResources().getColor(R.color.subjectColor33));
            register.setStrokeColors(ColorStateList.valueOf(getResources().getColor(R.color.subjectColor33)));
        }
    }

    /**
     * 提交注册
     */
    private void Updata() {
        // Checks the phone, both passwords, their equality and then the code, in that order, which
        // differs from checkAll. The first failure shows its message in a dialog and returns
        // before any request is made.
        if (count.getTextEx() == null || count.getTextEx().isEmpty()) {
            ShowDialog("请输入手机号", JBaseTipActivity.ShowType.INFO);
            return;
        } else {
            if (!PhoneFormatCheckUtils.isChinaPhoneLegal(count.getTextEx().toString())) {//验证手机号码
                ShowDialog("请输入正确的手机号", JBaseTipActivity.ShowType.INFO);
                return;
            }
        }

        if (ed_pwd1.getTextEx() == null || ed_pwd1.getTextEx().isEmpty()) {
            ShowDialog("请输入密码", JBaseTipActivity.ShowType.INFO);
            return;
        } else {
            if (!Pattern.matches(getResources().getString(R.string.regular), ed_pwd1.getTextEx().toString())) {//验证密码1
                ShowDialog(getResources().getString(R.string.regularHint), JBaseTipActivity.ShowType.INFO);
                return;
            }
        }

        if (ed_pwd2.getTextEx() == null || ed_pwd2.getTextEx().isEmpty()) {
            ShowDialog("请再次输入密码", JBaseTipActivity.ShowType.INFO);
            return;
        } else {
            if (!Pattern.matches(getResources().getString(R.string.regular), ed_pwd1.getTextEx().toString())) {//验证密码2
                ShowDialog(getResources().getString(R.string.regularHint), JBaseTipActivity.ShowType.INFO);
                return;
            }
        }

        if (ed_pwd1.getTextEx() != null && ed_pwd1.getTextEx() != null) {
            if (!ed_pwd1.getTextEx().equals(ed_pwd2.getTextEx())) {//验证密码
                ShowDialog("两次密码不一致", JBaseTipActivity.ShowType.INFO);
                return;
            }
        }

        if (ed_code.getTextEx() == null || ed_code.getTextEx().isEmpty()) {
            ShowDialog("请输入验证码", JBaseTipActivity.ShowType.INFO);
            return;
        } else {
            if (!Pattern.matches(getResources().getString(R.string.verificationCode), ed_code.getTextEx().toString())) {//验证验证码
                ShowDialog("验证码错误", JBaseTipActivity.ShowType.INFO);
                return;
            }
        }
        // Passes the raw strings; register hashes the passwords itself before sending them.
        register(count.getTextEx(), ed_code.getTextEx(), ed_pwd1.getTextEx(), ed_pwd2.getTextEx());
    }

    /**
     * 先查询输入的手机号是否注册
     */
    private void judgeVerifyCode() {
        // Repeats the format check after the length test in the click handler, so the
        // registered-number lookup is only sent for a number that passes isChinaPhoneLegal.
        if (!PhoneFormatCheckUtils.isChinaPhoneLegal(count.getTextEx().toString())) {
            ShowDialog("请输入正确的手机号", JBaseTipActivity.ShowType.INFO);
        } else {
            checkMobileRegistered(count.getTextEx());
        }
    }

    /**
     * 查询手机号是否注册
     *
     * @param mobile 手机号
     */
    private void checkMobileRegistered(String mobile) {
        // The loading dialog shown here is dismissed in both callbacks, so every outcome of the
        // request closes it.
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);

        params.put("roleType", "3");
        LoginApi.checkMobileRegistered(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                // Any successful response, whatever responseObj contains, leads to sending a code.
                // It rereads the phone field at callback time instead of using the mobile
                // argument, so edits made during the request are what gets sent.
                sendVerifyCode(count.getTextEx().toString());
            }

            @Override
            public void onFailure(OkHttpException failure) {
                DismissDialog();
                // Hands the error to the activity's inherited onFailure rather than handling it
                // here; Register.super is needed because this code runs inside the anonymous
                // callback.
                Register.super.onFailure(failure);
            }
        });
    }

    /**
     * 发送验证码
     *
     * @param mobile 手机号
     */
    private void sendVerifyCode(String mobile) {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("verifyCodeType", "1");

        params.put("roleType", "3");
        LoginApi.sendVerifyCode(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                // 30 * 1000L gives a 30,000 ms countdown with 1,000 ms ticks, which is 30 ticks
                // bound to the code button.
                new CountDownTimerUtils(getCode, 30 * 1000L, 1000L).start();
            }

            @Override
            public void onFailure(OkHttpException failure) {
                DismissDialog();
                // Restores the button to enabled with its original label so the user can request a
                // code again after the failure.
                getCode.setEnabled(true);
                getCode.setText("获取验证码");
                Register.super.onFailure(failure);
            }
        });
    }

    /**
     * 提交注册
     *
     * @param mobile 手机号
     * @param code   验证码
     * @param pwd1   密码1
     * @param pwd2   密码2
     */
    private void register(String mobile, String code, String pwd1, String pwd2) {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("verifyCode", code);
        // Both password values are sent as MD5 hashes from md5utils, never as the plain text typed
        // by the user.
        params.put("password", md5utils.md5(pwd1));
        params.put("ConfirmPassword", md5utils.md5(pwd2));
        LoginApi.register(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // This success dialog stays up until the delayed runnable below dismisses it,
                // about 2 seconds later.
                ShowDialog("注册成功", JBaseTipActivity.ShowType.SUCCESS, JBaseTipActivity.ShowTime.NULL);
                try {
                    // If the response lacks teacherID, getString throws JSONException; the catch
                    // only prints the stack trace, so no navigation is scheduled and the success
                    // dialog is never dismissed here.
                    teacherID = ((JSONObject) responseObj).getString("teacherID");
                    //延时2秒进入下一页
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(Register.this, parkInformation.class);
                            intent.putExtra("teacherID", teacherID);//老师id
                            intent.putExtra("mobile", mobile);//老师手机号
                            // The next screen receives the MD5 hash of the second password, the
                            // same value sent as ConfirmPassword in the request.
                            intent.putExtra("ConfirmPassword", md5utils.md5(pwd2));//老师密码
                            // Launched through startActivityLaunch rather than startActivity, so
                            // the screen's result code reaches onActivityResult above.
                            startActivityLaunch.launch(intent);
                        }
                    }, 2 * 1000L);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(OkHttpException failure) {
                DismissDialog();
                Register.super.onFailure(failure);
            }
        });
    }

    @Override
    protected int getContentLayoutResId() {
        // Supplies the layout whose view IDs initView looks up; each findViewById there needs a
        // matching ID in activity_register.
        return R.layout.activity_register;
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        // An anonymous subclass with no overrides, so refresh behaviour comes entirely from
        // SmartRefreshListener constructed with true.
        return new SmartRefreshListener(true) {
        };
    }
}
