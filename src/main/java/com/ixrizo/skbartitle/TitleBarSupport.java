/*
 * Sets a view's background drawable; null removes it.
 */
package com.ixrizo.skbartitle;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Helpers of the title bar.
 */
public class TitleBarSupport {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
