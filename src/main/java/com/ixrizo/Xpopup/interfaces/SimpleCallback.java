package com.ixrizo.Xpopup.interfaces;

import com.ixrizo.Xpopup.core.BasePopupView;

/** Told of a popup's life; override what is wanted. */
public class SimpleCallback {
    public void onDismiss(BasePopupView popupView) {
    }
}
