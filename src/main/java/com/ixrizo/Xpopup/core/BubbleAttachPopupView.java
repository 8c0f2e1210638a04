/*
 * Places content as a white rounded bubble next to popupInfo.atView, from the anchor's position on
 * screen: below it by default, above it for PopupPosition.Top or, when no position is given, when
 * the space below starts in the lower third of the screen. Without an anchor the bubble is
 * centred.
 */
package com.ixrizo.Xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ixrizo.Xpopup.enums.PopupPosition;

/**
 * A popup in a rounded bubble attached to the view given to the builder's atView: below it, or
 * above it when asked (PopupPosition.Top) or when there is no room below.
 */
public abstract class BubbleAttachPopupView extends BasePopupView {
    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(Color.WHITE);
        // A 12 dp corner radius, converted to pixels by the display density.
        bubble.setCornerRadius(12 * context.getResources().getDisplayMetrics().density);
        contentContainer.setBackground(bubble);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (popupInfo.popupHeight > 0) {
            lp.height = popupInfo.popupHeight;
        }
        if (popupInfo.atView == null) {
            lp.gravity = Gravity.CENTER;
            return lp;
        }
        int[] at = new int[2];
        popupInfo.atView.getLocationOnScreen(at);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Y where the bubble would start below the anchor; an anchor at 1400 with height 100 and
        // offsetY 20 gives 1520.
        int below = at[1] + popupInfo.atView.getHeight() + popupInfo.offsetY;
        boolean top = popupInfo.popupPosition == PopupPosition.Top
                || (popupInfo.popupPosition == null && below > screenHeight * 2 / 3);
        if (popupInfo.isCenterHorizontal) {
            lp.gravity = Gravity.CENTER_HORIZONTAL | (top ? Gravity.BOTTOM : Gravity.TOP);
        } else {
            lp.gravity = Gravity.START | (top ? Gravity.BOTTOM : Gravity.TOP);
            // The bubble's left edge lines up with the anchor's left edge.
            lp.leftMargin = at[0];
        }
        if (top) {
            // Placed from the bottom so its bottom sits offsetY above the anchor's top: 1920 -
            // 1400 + 20 = 540 px from the screen's bottom.
            lp.bottomMargin = screenHeight - at[1] + popupInfo.offsetY;
        } else {
            lp.topMargin = below;
        }
        return lp;
    }
}
