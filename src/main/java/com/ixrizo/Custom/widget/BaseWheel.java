/*
 * Base for wheel widgets: a LinearLayout holding one flag that tells subclasses whether labels sit
 * outside the items.
 */
package com.ixrizo.Custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseWheel extends LinearLayout {

    /**
     * Defaults to true, so subclasses reading it while they are constructed see true.
     */
    protected boolean outerLabelEnable = true;

    public BaseWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseWheel(Context context) {
        // Shorter constructors delegate to the three-argument one with null attributes and style
        // 0.
        this(context, null);
    }

    public BaseWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public boolean isOuterLabelEnable() {
        return outerLabelEnable;
    }

    public void setOuterLabelEnable(boolean outerLabelEnable) {
        this.outerLabelEnable = outerLabelEnable;
    }
}
