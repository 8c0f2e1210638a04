/*
 * Drives a countdown on a QMUI round button. While the timer ticks, the button is disabled and
 * shows a fixed "已发送" label until 25 whole seconds or fewer remain, then the remaining seconds.
 * When it finishes, the button is re-enabled with its request label. The caller supplies the total
 * time and tick interval and starts the timer.
 */
package com.ixrizo.FiveTo.util;

import android.os.CountDownTimer;
import android.text.SpannableString;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CountDownTimerUtils extends CountDownTimer {
    private QMUIRoundButton mTextView;

    public CountDownTimerUtils(QMUIRoundButton textView, long millisInFuture, long countDownInterval) {
        //参数millisInFuture,表示以毫秒为单位 倒计时的总数
        //例如 millisInFuture=1000 表示1秒
        //参数countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
        //例如: countDownInterval =1000 ; 表示每 1000毫秒调用一次 onTick()
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //参数millisUntilFinished 表示 剩余时间
        mTextView.setEnabled(false);
        // Integer division truncates to whole seconds. For example, 30000 ms gives 30, which is
        // above 25 and shows the fixed label, while 25999 ms gives 25 and shows "25秒".
        if(millisUntilFinished/1000 > 25) {
            mTextView.setText("已发送");
        } else {
            mTextView.setText(millisUntilFinished / 1000 +"秒" );
        }
        // Copies the text just set into a SpannableString and sets it again. No spans are added,
        // so the shown characters are unchanged.
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());

        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        // Re-enabling here is what lets the user press the button again once the countdown ends.
        mTextView.setEnabled(true);
        mTextView.setText("获取验证码");
    }
}
