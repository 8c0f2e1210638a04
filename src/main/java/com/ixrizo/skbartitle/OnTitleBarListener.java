package com.ixrizo.skbartitle;

import android.view.View;

/**
 * Clicks on a TitleBar's left view, title and right view.
 */
public interface OnTitleBarListener {
    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
