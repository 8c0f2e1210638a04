/*
 * Holds a popup's settings as public fields with their defaults: a dimmed background, dismissing
 * on an outside touch and after a choice, and no click-through. give makes a popup use a given
 * PopupInfo and list makes a ListPopupView, which lets XPopup in another package reach the
 * package-private field and constructor.
 */
package com.ixrizo.Xpopup.core;

import android.view.View;

import com.ixrizo.Xpopup.enums.PopupAnimation;
import com.ixrizo.Xpopup.enums.PopupPosition;
import com.ixrizo.Xpopup.interfaces.SimpleCallback;

/** The settings XPopup.Builder gives a popup. */
public class PopupInfo {
    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    public boolean autoDismiss = true;
    public boolean isDestroyOnDismiss = false;
    public boolean isClickThrough = false;
    public boolean isCenterHorizontal = false;
    public boolean isDarkTheme = false;
    /**
     * offsetY and popupHeight are in pixels; a popupHeight of zero leaves the content at its own
     * height.
     */
    public int offsetY;
    public int popupHeight;
    public float borderRadius;
    public View atView;
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
    public SimpleCallback callback;

    /** Used by XPopup.Builder: the popup takes these settings. */
    public static void give(BasePopupView popupView, PopupInfo info) {
        // The object itself is assigned, not copied, so later changes to it reach the popup.
        popupView.popupInfo = info;
    }

    /** Used by XPopup.Builder: a list popup of these texts. */
    public static BasePopupView list(android.content.Context context, String title, String[] data,
                                     com.ixrizo.Xpopup.interfaces.OnSelectListener listener, boolean bottom) {
        return new ListPopupView(context, title, data, listener, bottom);
    }
}
