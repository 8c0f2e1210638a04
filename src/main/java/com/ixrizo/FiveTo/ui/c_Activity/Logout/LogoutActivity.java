/*
 * Runs account cancellation as a three-step wizard in a non-swipeable ViewPager, with a
 * StepperIndicator kept on the same step: confirm the account (avatar and mobile), accept the
 * terms, then verify by SMS. Pages are inflated on first use and cached in mPageMap. Each confirm
 * button plays its loading animation and then moves the pager and the indicator forward together.
 * The SMS page runs a resend countdown on taskHandler and ends in unRegister, which on success
 * clears the stored session, opens Login and finishes every activity in ActivityCollectorUtil,
 * including this one, since it registers itself on creation.
 */
package com.ixrizo.FiveTo.ui.c_Activity.Logout;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.evlavan.skbaselibrary.util.Resources;
import com.ixrizo.FiveTo.util.SharedPreferencesUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.base.ActivityCollectorUtil;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.LoginApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Login.LoginInformation;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.widget.ViewPager.NoSlidingViewPager;
import com.ixrizo.SkIndicate.StepperIndicator;
import com.ixrizo.SkSmartLoadView.SmartLoadingView;
import com.ixrizo.splitedittextview.OnInputListener;
import com.ixrizo.splitedittextview.SplitEditTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * describe:            注销界面
 * <p>
 *
 */

public class LogoutActivity extends JBaseRefresh {
    private NoSlidingViewPager viewPager;
    private StepperIndicator stepperIndicator;
    /**
     * Cache of inflated pages keyed by ContentPage; views stay here after the adapter removes
     * them, so their widgets and input survive page changes.
     */
    private Map<ContentPage, View> mPageMap = new HashMap<>();
    private SmartLoadingView tvSureAccount;
    private SmartLoadingView tvSureClause;
    protected Handler taskHandler = new Handler();
    /**
     * Seconds still shown on the resend label; it is reset to 60 on each send and goes down by one
     * per tick.
     */
    private int verifyCodeCountdown = 60;
    private SmartLoadingView tvSureVerify;
    /**
     * Interval between countdown ticks, which is also the delay before the first tick.
     */
    private static final int DELAY_MILLIS = 1000;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加当前主窗口进 窗口管理
        ActivityCollectorUtil.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so it stops updating the label once the activity is
        // destroyed.
        taskHandler.removeCallbacksAndMessages(null);
        ActivityCollectorUtil.removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected TitleListener initHeader() {
        return new TitleListener(getJBaseActivity(), "账号注销") {
            //重写左侧按键
            @Override
            public void onLeftClick(View view) {
                //返回上一步
                //整个界面内容当前位置
                int currentItem = viewPager.getCurrentItem();
                //指针进度
                int step = stepperIndicator.getCurrentStep();
                // currentItem is the page being left. On the first page the default back action
                // runs; on any other page the pager and the indicator both move back one step.
                if (ContentPage.Item1.getPosition() == currentItem) {
                    //结束销毁当前窗口
                    super.onLeftClick(view);
                } else {
                    //返回上一步
                    viewPager.setCurrentItem(currentItem - 1);
                    //指针返回上一步
                    stepperIndicator.setCurrentStep(--step);
                    //返回上一步重置组件
                    if (ContentPage.Item2.getPosition() == currentItem) {
                        // Resets the confirm button of the page being returned to, because its
                        // success animation left it in the finished state; leaving page 2 resets
                        // page 1's button, and leaving page 3 resets page 2's.
                        tvSureAccount.resetAll();
                    } else if (ContentPage.Item3.getPosition() == currentItem) {
                        tvSureClause.resetAll();
                    }
                }
            }
        };
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {
        };
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.mNoSlidingViewPager);
        stepperIndicator = findViewById(R.id.mStepperIndicator);

    }



    @Override
    protected void initWidget() {
        viewPager.setAdapter(page);

    }

    protected void post() {

    }

    @Override
    protected void listener() {

    }



    private PagerAdapter page = new PagerAdapter() {
        @Override
        public int getCount() {
            // The page count follows the enum, which gives three pages.
            return ContentPage.values().length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views come from the cache, so going back to a page shows the same instance with its
            // earlier state.
            ContentPage page = ContentPage.getPage(position);
            View contentView = getPageView(page);
            container.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return contentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is removed from the container but kept in mPageMap, so instantiateItem can
            // add the same instance again later without it still having a parent.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    public enum ContentPage {
        Item1(0),
        Item2(1),
        Item3(2);
        private int position;

        ContentPage(int pos) {
            this.position = pos;
        }

        /**
         * Positions outside 0 to 2 fall back to Item1.
         */
        public static ContentPage getPage(int position) {
            switch (position) {
                case 0:
                    return Item1;
                case 1:
                    return Item2;
                case 2:
                    return Item3;
                default:
                    return Item1;
            }
        }

        public int getPosition() {
            return this.position;
        }
    }

    private View getPageView(ContentPage page) {
        View view = mPageMap.get(page);
        // Each of the three enum values has a branch, so the stored view is never null, and each
        // page's widgets are wired only once, when it is first inflated.
        if (view == null) {
            if (page == ContentPage.Item1) {
                view = LayoutInflater.from(getJBaseContent()).inflate(R.layout.logout_1, null, false);
                AccountDetermine(view);

            } else if (page == ContentPage.Item2) {
                view = LayoutInflater.from(getJBaseContent()).inflate(R.layout.logout_2, null, false);
                ExpressProvisions(view);

            } else if (page == ContentPage.Item3) {
                view = LayoutInflater.from(getJBaseContent()).inflate(R.layout.logout_3, null, false);
                SMSVerification(view);
            }
            mPageMap.put(page, view);


        }
        return view;
    }

    //账号确认
    private void AccountDetermine(View view) {
        tvSureAccount = view.findViewById(R.id.tv_logout1_Sure);
        tvSureAccount.setSmartClickable(true);
        QMUIRadiusImageView headImg = view.findViewById(R.id.NiceImageView);
        //获取登录信息
        LoginInformation information = MainApplication.getLoginInformation();
        //获取头像的url
        String headImgUrl = information.getHeadImgUrl();
        // A null or empty URL falls back to a default avatar chosen by the user's sex.
        if (headImgUrl != null && !headImgUrl.equals("")) {
            //按Url加载头像
            Glide.with(getJBaseActivity()).load(headImgUrl).into(headImg);
        } else {
            //按性别加载默认头像
            Glide.with(getJBaseActivity()).load(Resources.getHeaderImg(getJBaseContent(), information.getSex())).into(headImg);
        }

        TextView mobile = view.findViewById(R.id.tv_Mobile);
        //手机
        mobile.setText(Resources.setValue(information.getMobile(), "").toString());
        tvSureAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is made on this step: the button runs its loading animation straight
                // to success, and the indicator and pager move to step 1 only when that animation
                // ends.
                tvSureAccount.start();
                tvSureAccount.onSuccess(new SmartLoadingView.AnimationOKListener() {
                    @Override
                    public void animationOKFinish() {
                        stepperIndicator.setCurrentStep(1);
                        viewPager.setCurrentItem(1);
                    }
                });
            }
        });
    }

    //服务条款
    private void ExpressProvisions(View view) {
        tvSureClause = view.findViewById(R.id.tv_logout2_Sure);
        tvSureClause.setSmartClickable(true);

        TextView serviceTerm = view.findViewById(R.id.tv_logout_show);
        serviceTerm.setText(Resources.setValue("请仔细阅读《账号注销协议》并同意全部条款后方可进行下一步注销操作。点击下一步，视为您主动放弃以下资产和权益：\n\n" +
                "\n1.该账号将解除与其它产品（Web端五向全能等）的绑定或授权登录关系。" +
                "\n\n\n2.该账号的全部个人资料和历史资料信息，观察记录等内容将被清除且无法找回。" +
                "\n\n\n3.在有效服务期内，您可使用该账号再次注册使用（将置为初始状态）。" +
                "\n\n\n4.我们将发送验证码，验证您是本人操作，以确认您的账号安全。", "").toString());

        tvSureClause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same pattern as the account step and moves on to the SMS page at
                // index 2.
                tvSureClause.start();
                tvSureClause.onSuccess(new SmartLoadingView.AnimationOKListener() {
                    @Override
                    public void animationOKFinish() {
                        stepperIndicator.setCurrentStep(2);
                        viewPager.setCurrentItem(2);
                    }
                });
            }
        });
    }

    //短信验证
    private void SMSVerification(View view) {
        //手机号码
        TextView tvPhone = view.findViewById(R.id.tv_Phone);
        //发送验证码
        TextView send_v_code = view.findViewById(R.id.send_v_code);
        //短信验证码


        SplitEditTextView smsCodeInput = view.findViewById(R.id.InvitationCode);
        // Looked up inside this page's own view, so although the id matches the terms page button,
        // the result is the SMS page's button.
        tvSureVerify = view.findViewById(R.id.tv_logout2_Sure);

        //获取登录信息
        LoginInformation information = MainApplication.getLoginInformation();
        String mobile = information.getMobile();
        //手机号码
        tvPhone.setText(Resources.setValue(mobile, "").toString());
        //发送验证码
        send_v_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCodeAndStartCountdown(send_v_code);
            }
        });
        //监听验证码输入
        smsCodeInput.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String content) {
                //下一步按钮激活
                tvSureVerify.setSmartClickable(true);
            }
        });
        smsCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // The next button is enabled only by a completed entry and disabled again by any
                // edit that leaves a length other than six, such as deleting one digit.
                if (content.length() != 6) {
                    tvSureVerify.setSmartClickable(false);
                }
            }
        });
        //按下下一步信息按钮
        tvSureVerify.setOnClickListener(new View.OnClickListener() {
            // Sends the mobile captured when this page was built together with the current text of
            // the code input.
            @Override
            public void onClick(View v) {
                //注销
                unRegister(mobile, smsCodeInput.getText().toString());
            }
        });
    }

    /**
     * Sends a code and runs the resend countdown. The first tick after 1 s shows 60, the 1-second
     * label appears at 60 s, and the button is clickable again at about 61 s.
     */
    public void sendCodeAndStartCountdown(TextView send_v_code) {
        // Each send restarts the count at 60 and disables the label, which stays disabled until
        // the tick that finds 0, so a second chain cannot start while one is running.
        verifyCodeCountdown = 60;
        send_v_code.setClickable(false);
        sendVerifyCode(MainApplication.getLoginInformation().getMobile());
        taskHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // At 0 the label is restored and the runnable is not posted again, which ends the
                // chain.
                if (verifyCodeCountdown == 0) {
                    send_v_code.setClickable(true);
                    send_v_code.setText("发送验证码");
                    send_v_code.setTextColor(Color.parseColor("#444444"));
                    return;
                }
                send_v_code.setText(verifyCodeCountdown + "秒后重新发送");
                send_v_code.setTextColor(Color.parseColor("#D3D3D3"));
                verifyCodeCountdown--;
                taskHandler.postDelayed(this, DELAY_MILLIS);
            }
        }, DELAY_MILLIS);
    }

    //发送短信验证码
    private void sendVerifyCode(String mobile) {
        ShowDialog("发送中...");
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("verifyCodeType", "3");
        params.put("roleType", "3");

        LoginApi.sendVerifyCode(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                // The server's response object is shown as the text of the success message.
                ShowDialog(responseObj.toString(), JBaseTipActivity.ShowType.SUCCESS, JBaseTipActivity.ShowTime.THREE);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                LogoutActivity.super.onFailure(failuer);
            }
        });
    }

    //注销
    private void unRegister(String mobile, String verifyCode) {
        ShowDialog("注销中...");
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("verifyCode", verifyCode);
        LoginApi.unRegister(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                ShowDialog("注销成功!", JBaseTipActivity.ShowType.SUCCESS, JBaseTipActivity.ShowTime.NULL);
                // The final button's animation starts only after the server confirms and is then
                // driven to success; on failure it is started and switched to its network-failure
                // state instead.
                tvSureVerify.start();
                tvSureVerify.onSuccess(new SmartLoadingView.AnimationOKListener() {
                    @Override
                    public void animationOKFinish() {
                        // Step 3 is one past the last page index of 2, so the indicator moves
                        // beyond the pages while the pager stays on the SMS page.
                        stepperIndicator.setCurrentStep(3);
                        //延迟一段时间跳回登录页面
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs 3000 ms after the animation ends. It is posted on a new
                                // Handler rather than taskHandler, so onDestroy does not remove
                                // it.
                                DismissDialog();
                                //注销成功,将登录信息置空
                                SharedPreferencesUtil.setString(MainApplication.getContext(), "JavaSession","");
                                Intent intent = new Intent();
                                intent.setClass(LogoutActivity.this, Login.class);
                                // Login is started with CLEAR_TOP first, and then every activity
                                // in ActivityCollectorUtil, including this one, is finished.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                //关闭所有活动
                                ActivityCollectorUtil.finishAllActivity();
                            }
                        }, 3000);
                    }
                });
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                tvSureVerify.start();
                tvSureVerify.netFaile();
                // After the dialog and button are updated, error display is left to the base
                // activity's onFailure.
                LogoutActivity.super.onFailure(failuer);
            }
        });
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_logout;
    }
}
