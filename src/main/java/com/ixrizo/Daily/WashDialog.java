/*
 * Shows a bubble popup, attached to an anchor and built from the dialog_wash layout, whose text
 * view shows a fixed Chinese label followed by the hint passed to the constructor.
 */
package com.ixrizo.Daily;

import android.content.Context;
import android.widget.TextView;

import com.ixrizo.SkDialog.R;
import com.ixrizo.Xpopup.core.BubbleAttachPopupView;

public class WashDialog extends BubbleAttachPopupView {
    private String hint;
    public WashDialog(Context context,String hint) {
        super(context);
        this.hint = hint;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_wash;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv = findViewById(R.id.tv);
        // The hint is only read here when the popup is created, so a null hint is shown as the
        // text null.
        tv.setText("计划盥洗时间："+hint);
    }
}
