/*
 * Declares the dialog operations a screen offers: ShowDialog overloads that take a ShowType, a
 * ShowTime, a custom message and an after-dismiss ShowDialogCallBack in different combinations,
 * plus DismissDialog to close it. No overload has a default body, so an implementer must supply
 * every one and decide what each omitted argument becomes.
 */
package com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget;

import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity.ShowTime;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity.ShowType;

/**
 * 显示默认dialog
 */
public interface ShowDialogInterface {
    //默认文本，加载时间，消失后回调
    void ShowDialog(ShowType showType, JBaseTipActivity.ShowTime ShowTime,ShowDialogCallBack showDialogCallBack);
    void ShowDialog(ShowType showType,ShowDialogCallBack showDialogCallBack);
    //默认文本，无回调
    void ShowDialog(JBaseTipActivity.ShowType showType, ShowTime showTime);
    void ShowDialog(ShowType showType);
    //自定义文本，加载时间，消失后回调
    void ShowDialog(String message,ShowType showType, ShowTime showTime,ShowDialogCallBack showDialogCallBack);
    void ShowDialog(String message,ShowType showType,ShowDialogCallBack showDialogCallBack);
    /**
     * The only callback overload that takes a message and a ShowTime but no ShowType.
     */
    void ShowDialog(String message,ShowTime showTime,ShowDialogCallBack showDialogCallBack);
    void ShowDialog(String message,ShowDialogCallBack showDialogCallBack);
    //自定义文本，无回调
    void ShowDialog(String message,ShowType showType,ShowTime showTime);
    void ShowDialog(String message,ShowType showType);
    //自定义文本，加载时间
    void ShowDialog(String message,ShowTime showTime);
    //自定义文本
    void ShowDialog(String message);
    // 取消
    void DismissDialog();
}
