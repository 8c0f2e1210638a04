/*
 * Presents a verification-code dialog for a phone number, with a six-box code input, a send link
 * with a 60-second resend countdown, a next button and a close button. newInstance stores the
 * number in the arguments, onCreateDialog inflates the layout and wires the views, and the input
 * listeners enable next only for a complete code. Callers must set ResendCodeListener and
 * LogoutListener before the user taps send or next, since those taps call them without a null
 * check.
 */
package com.ixrizo.Login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrizo.SkDialog.R;
import com.ixrizo.splitedittextview.OnInputListener;
import com.ixrizo.splitedittextview.SplitEditTextView;

public class VcodeDialogFragment extends DialogFragment implements View.OnClickListener {
    private SplitEditTextView codeInput;
    private Button mBtnNext;
    private TextView tv_Phone;
    private TextView send_v_code;
    private ImageButton btn_close;

    private ProgressBar loading;

    /**
     * Drives the countdown ticks; onDestroy clears every pending callback on it.
     */
    protected Handler taskHandler = new Handler();
    /**
     * Seconds left before another send is allowed; reset to 60 on each send.
     */
    private int verifyCodeCountdown = 60;
    private static final int DELAY_MILLIS = 1000;

    private String phone ;
    private String code ;

    private LogoutListener logoutListener;
    private ResendCodeListener resendCodeListener;

    /**
     * Keeping the phone number in the arguments Bundle lets the framework restore it when it
     * recreates the fragment.
     */
    public static VcodeDialogFragment newInstance(String phone){
        VcodeDialogFragment fragment = new VcodeDialogFragment();
        //实例化
        Bundle bundle = new Bundle();
        bundle.putString("phone",phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //创建一个Dialog对象
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //获取该视图
        View view = getActivity().getLayoutInflater()
                .inflate(R.layout.vcode_dialog, null);
        // init must run before initView and listener because both use the views it finds; the
        // progress bar starts hidden.
        init(view);
        loading.setVisibility(View.GONE);
        initView();
        listener();
        builder.setView(view);  //设置该视图为对话框的视图
        return builder.create();
    }

    @Override
    public void onDestroy() {
        // Drops any queued countdown tick so none runs and updates the text view after the
        // fragment is destroyed.
        taskHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void init(View view){
        codeInput = view.findViewById(R.id.InvitationCode);
        tv_Phone = view.findViewById(R.id.tv_Phone);
        mBtnNext = view.findViewById(R.id.btn_next);
        send_v_code = view.findViewById(R.id.send_v_code);
        btn_close = view.findViewById(R.id.btn_close);
        loading = view.findViewById(R.id.loading);
    }

    private void initView(){
        // Relies on arguments being present, so create the fragment through newInstance.
        phone = getArguments().getString("phone");
        tv_Phone.setText(phone);
        send_v_code.setOnClickListener(this::onClick);
        mBtnNext.setOnClickListener(this);
        btn_close.setOnClickListener(this);
    }

    private void listener(){
        codeInput.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String content) {
                // Next is enabled and the code saved only when input completes; afterTextChanged
                // below disables next again whenever the length leaves 6. The saved code is not
                // cleared on edit, only replaced at the next completion.
                mBtnNext.setEnabled(true);
                code = content;
            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() != 6) {
                    mBtnNext.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_next){
           // Passes the number and the last completed code, which stays null if input never
           // completed.
           logoutListener.onSure(phone,code);
        } else if (id == R.id.send_v_code){
            startResendCountdown();
        } else if (id == R.id.btn_close){
            dismiss();
        }
    }

    public void startResendCountdown() {
        // Each send resets the counter and makes the link unclickable, so no second send can start
        // until the countdown ends.
        verifyCodeCountdown = 60;
        send_v_code.setClickable(false);
        resendCodeListener.sendCode();
        // Trace: the first tick, one second later, shows 60 and drops the counter to 59; ticks
        // repost every second down to showing 1, and the tick that finds 0, about 61 seconds after
        // the tap, restores the label, colour and clickability without reposting.
        taskHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (verifyCodeCountdown == 0) {
                    // 启用重新发送按钮
                    send_v_code.setClickable(true);
                    send_v_code.setText("发送验证码");
                    send_v_code.setTextColor(Color.parseColor("#444444"));
                } else {
                    // 更新倒计时按钮的显示
                    send_v_code.setText(verifyCodeCountdown + "秒后重新发送");
                    send_v_code.setTextColor(Color.parseColor("#D3D3D3"));
                    verifyCodeCountdown--;
                    taskHandler.postDelayed(this, DELAY_MILLIS);
                }
            }
        }, DELAY_MILLIS);
    }

    public LogoutListener getLogoutListener() {
        return logoutListener;
    }

    public void setLogoutListener(LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }
    public ResendCodeListener getResendCodeListener() {
        return resendCodeListener;
    }

    public void setResendCodeListener(ResendCodeListener resendCodeListener) {
        this.resendCodeListener = resendCodeListener;
    }

    public interface ResendCodeListener{
        void sendCode();
    }
    public interface LogoutListener {
        void onSure(String phone,String code);
    }
}
