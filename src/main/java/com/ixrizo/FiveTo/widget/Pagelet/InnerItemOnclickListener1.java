/*
 * Forwards clicks and checked-state changes to position-based abstract callbacks, reading the
 * position from the view's tag, which must be an Integer set before either event fires.
 */
package com.ixrizo.FiveTo.widget.Pagelet;

import android.view.View;
import android.widget.CompoundButton;

public abstract class InnerItemOnclickListener1 implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @Override
    public void onClick(View v) {
        OnClick((Integer)v.getTag(),v);
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        OnCheckedChange((Integer)buttonView.getTag(),buttonView,isChecked);
    }
    public abstract void OnCheckedChange(int position, View view, boolean isChecked);
    public abstract void OnClick(int position, View view);
}
