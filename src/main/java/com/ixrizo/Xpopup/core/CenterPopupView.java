package com.ixrizo.Xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A popup whose content sits in the middle of the screen, moved down by offsetY; content that is
 * match_parent wide takes the screen's width less a tenth on each side.
 */
public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        View content = contentContainer.getChildAt(0);
        int width = content != null && content.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT
                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        int margin = getResources().getDisplayMetrics().widthPixels / 10;
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        contentContainer.setTranslationY(popupInfo.offsetY);
        return lp;
    }
}
