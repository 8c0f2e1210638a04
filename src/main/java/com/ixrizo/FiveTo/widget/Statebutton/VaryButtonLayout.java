package com.ixrizo.FiveTo.widget.Statebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Wraps a button. Status 0: the button works as usual. Status 1 (busy): the button is disabled
 * and a spinner shows over it, so a request can't be sent twice.
 */
public class VaryButtonLayout extends FrameLayout {
    private ProgressBar loading;

    public VaryButtonLayout(Context context) {
        super(context);
    }

    public VaryButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrSatus(int status) {
        boolean busy = status == 1;
        if (busy && loading == null) {
            loading = new ProgressBar(getContext());
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            addView(loading, new LayoutParams(size, size, Gravity.CENTER));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != loading) child.setEnabled(!busy);
        }
        if (loading != null) loading.setVisibility(busy ? VISIBLE : GONE);
    }
}
