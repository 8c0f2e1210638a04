/*
 * Abstract clickable span that adds a long-press callback, which subclasses implement alongside
 * onClick.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.spannable;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 自定义的一个可点击的ClickableSpan，增加了长按事件。
 **/
public abstract class ClickableSpan1 extends ClickableSpan {
    public abstract void onLongClick(View view);
}
