/*
 * Screen for closing the user's account. Tapping the button checks that the logged-in user has a
 * mobile number, then opens VcodeDialogFragment. Confirming in that dialog calls unRegister with
 * the entered code, and its resend action calls sendVerifyCode. Both requests report back through
 * ResponseCallback, and their failure handlers pick the tip's style and duration from the error
 * code. On success the stored session is cleared, Login is started, and every activity tracked by
 * ActivityCollectorUtil is closed.
 */
package com.ixrizo.FiveTo.ui.c_Activity.Logout;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.base.ActivityCollectorUtil;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.LoginApi;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipGeneralActivity;
import com.ixrizo.FiveTo.widget.Statebutton.VaryButtonLayout;
import com.ixrizo.Login.VcodeDialogFragment;
import com.ixrizo.staticpage.util.Resources;
import com.ixrizo.staticpage.util.SharedPreferencesUtil;

public class LogoutTipGeneralActivity extends JBaseTipGeneralActivity {
    private QMUITopBar qmuiTopBar;
    private VaryButtonLayout mVaryButtonLayout;
    private QMUIRoundButton button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets ActivityCollectorUtil.finishAllActivity close this screen after a
        // successful unregister; onDestroy removes it again.
        ActivityCollectorUtil.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityCollectorUtil.removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // initWidget and listener dereference these three fields, so they depend on this method
        // having run first.
        qmuiTopBar=findViewById(R.id.TopBar);
        mVaryButtonLayout=findViewById(R.id.mVaryButtonLayout);
        button=findViewById(R.id.button);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_logout;
    }

    @Override
    protected void initWidget() {
        qmuiTopBar.setTitle("账号注销");
        qmuiTopBar.addLeftImageButton(R.mipmap.back1,R.id.id_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVaryButtonLayout.setCurrSatus(0);
    }

    @Override
    protected void post() {

    }

    @Override
    protected void listener() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // The mobile comes from the stored login information. A null or empty result shows
                // a tip and returns, so the dialog is never opened.
                final String mobile = Resources.setValue(MainApplication.getLoginInformation().getMobile(), "").toString();
                if(mobile == null || mobile.isEmpty()){
                    ShowDialog("手机号为空!");
                    return;
                }
                    // The dialog gets the number checked above. onSure hands back a mobile and a
                    // code, and that pair is what unRegister sends.
                    VcodeDialogFragment vcodeDialogFragment=VcodeDialogFragment.newInstance(mobile);
                    //注销
                    vcodeDialogFragment.setLogoutListener(new VcodeDialogFragment.LogoutListener() {
                        @Override
                        public void onSure(String mobile, String vcode) {
                            System.out.println("请求接口？"+vcode);
                            unRegister(mobile,vcode);
                            //注销请求接口
                        }
                    });
                    //重新获取验证码
                    vcodeDialogFragment.setResendCodeListener(new VcodeDialogFragment.ResendCodeListener() {
                        @Override
                        public void sendCode() {
                            //重新发送验证码
                            sendVerifyCode(MainApplication.getLoginInformation().getMobile());
                        }
                    });
                    vcodeDialogFragment.show(getFragmentManager(),"VcodeDialogFragment");
            }
        });
    }

    //重新发送验证码
    private void sendVerifyCode(String mobile){
        // This progress tip stays up until the success or failure callback calls DismissDialog.
        ShowDialog("发送中...");

        RequestParams params=new RequestParams();
        params.put("mobile",mobile);
        params.put("verifyCodeType","3");
        params.put("roleType","3");

        LoginApi.sendVerifyCode(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                DismissDialog();
                ShowDialog(obj.toString(),JBaseTipActivity.ShowTime.THREE);
            }

            @Override
            public void onFailure(OkHttpException e) {
                DismissDialog();
                // Failure codes are checked one at a time, and each matched branch returns. A code
                // other than -1, -2, -3, -4, -5 or 500 only dismisses the progress tip and shows
                // nothing.
                if (e.getEcode() == -1) {
                    ShowDialog(e.getEmsg(),JBaseTipActivity.ShowType.FAIL,JBaseTipActivity.ShowTime.THREE);
                    return;
                }
                if (e.getEcode() == -4) {
                    ShowDialog(e.getEmsg(),JBaseTipActivity.ShowType.LOADING,JBaseTipActivity.ShowTime.FIVE);
                    return;
                }
                if (e.getEcode() == -5) {
                    // For -5 the INFO tip has no set duration. The delayed task dismisses it after
                    // 2000 ms and opens Login without any intent flags, so the back stack is kept,
                    // unlike after a successful unregister.
                    ShowDialog(e.getEmsg(), JBaseTipActivity.ShowType.INFO, JBaseTipActivity.ShowTime.NULL);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(LogoutTipGeneralActivity.this, Login.class);
                            startActivity(intent);
                        }
                    }, 2000);
                    return;
                }

                if(e.getEcode()==-3){
                    ShowDialog(e.getEmsg(),JBaseTipActivity.ShowType.FAIL,JBaseTipActivity.ShowTime.FOUR);
                    return;
                }

                if (e.getEcode() == -2 || e.getEcode() == 500) {
                    ShowDialog(e.getEmsg(),JBaseTipActivity.ShowType.FAIL,JBaseTipActivity.ShowTime.TWO);
                    return;
                }
            }
        });
    }

    //注销
    private void unRegister(String mobile,String vcode){
        ShowDialog("注销中...");

        // The code typed into the dialog is sent as verifyCode together with the mobile the dialog
        // returned.
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("verifyCode", vcode);

        LoginApi.unRegister(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The rest of the logout waits 5000 ms behind this success tip.
                ShowDialog("注销成功!",JBaseTipActivity.ShowType.SUCCESS,JBaseTipActivity.ShowTime.THREE);
                //返回到登录页
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing JavaSession makes RequestMode.postRequest and
                        // postRequestSubject stop adding sessionID to later requests.
                        SharedPreferencesUtil.setString(MainApplication.getContext(), "JavaSession", "");
                        Intent intent=new Intent();
                        intent.setClass(LogoutTipGeneralActivity.this, Login.class);
                        // Login is started with FLAG_ACTIVITY_CLEAR_TOP before finishAllActivity
                        // closes every activity registered with ActivityCollectorUtil, this one
                        // included.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        ActivityCollectorUtil.finishAllActivity();
                    }
                }, 5000);
            }

            @Override
            public void onFailure(OkHttpException e) {
                DismissDialog();
                // Handles the same codes as sendVerifyCode's failure callback, plus -6, which
                // shows a fixed wrong-code message instead of the server text. Unmatched codes
                // again show nothing after the dismissal.
                if (e.getEcode() == -1) {
                    ShowDialog(e.getEmsg(),JBaseTipActivity.ShowType.FAIL,JBaseTipActivity.ShowTime.THREE);
                    return;
                }
                if (e.getEcode() == -4) {
                    ShowDialog(e.getEmsg(),JBaseTipActivity.ShowType.LOADING,JBaseTipActivity.ShowTime.FIVE);
                    return;
                }
                if (e.getEcode() == -5) {

                    ShowDialog(e.getEmsg(), JBaseTipActivity.ShowType.INFO, JBaseTipActivity.ShowTime.NULL);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(LogoutTipGeneralActivity.this, Login.class);
                            startActivity(intent);
                        }
                    }, 2000);
                    return;
                }

                if(e.getEcode()==-6){
                    ShowDialog("验证码不正确",JBaseTipActivity.ShowType.FAIL,JBaseTipActivity.ShowTime.THREE);
                    return;
                }

                if(e.getEcode()==-3){
                    ShowDialog(e.getEmsg(),JBaseTipActivity.ShowType.FAIL,JBaseTipActivity.ShowTime.FOUR);
                    return;
                }

                if (e.getEcode() == -2 || e.getEcode() == 500) {
                    ShowDialog(e.getEmsg(),JBaseTipActivity.ShowType.FAIL,JBaseTipActivity.ShowTime.TWO);
                    return;
                }
            }
        });
    }
}
