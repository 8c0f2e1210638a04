/*
 * Forwards clicks and long clicks with a position taken from the view's tag, which must hold an
 * Integer.
 */
package com.ixrizo.FiveTo.widget.Pagelet;

import android.view.View;

/**
 条目里的按钮监听
 */
public abstract class InnerItemOnclickListener implements View.OnClickListener,View.OnLongClickListener{

    @Override
    public void onClick(View v) {
       OnClick((Integer)v.getTag(),v);
    }

    public abstract void OnClick(int position,View view);

    @Override
    public boolean onLongClick(View v) {
        onLongClick((Integer)v.getTag(),v);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    public abstract void onLongClick(int position,View view);
}
