/*
 * Drives its own height through its layout params: initExpand sets it at once, while toggleExpand
 * measures the content and animates the height between 0 and that measure. isExpand flips at the
 * start of a toggle, so during the slide it already reports the target state.
 */
package com.ixrizo.FiveTo.widget.Fold;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A section that folds to nothing and unfolds to its content's height, sliding over 300 ms.
 */
public class ExpandLayout extends FrameLayout {
    private boolean isExpand;

    public ExpandLayout(Context context) {
        super(context);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the state at once, without the slide. */
    public void initExpand(boolean isExpand) {
        this.isExpand = isExpand;
        setHeight(isExpand ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void toggleExpand() {
        isExpand = !isExpand;
        // Before the first layout the width is 0, so the parent's width is used instead; the
        // parent must be a View at this point.
        int width = getWidth() > 0 ? getWidth() : ((View) getParent()).getWidth();
        // An unspecified height yields the content's natural height when wrapped at that width.
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int full = getMeasuredHeight();
        ValueAnimator animator = isExpand ? ValueAnimator.ofInt(0, full) : ValueAnimator.ofInt(full, 0);
        animator.setDuration(300);
        // Captured here so a second toggle mid-slide does not change how this animation ends.
        final boolean expanding = isExpand;
        animator.addUpdateListener(a -> {
            int h = (int) a.getAnimatedValue();
            // At the end of an unfold the height returns to WRAP_CONTENT, so later content changes
            // resize the section rather than keeping the measured number.
            setHeight(expanding && a.getAnimatedFraction() >= 1f ? ViewGroup.LayoutParams.WRAP_CONTENT : h);
        });
        animator.start();
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // With no params yet, new ones are made with full width and the requested height.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            setLayoutParams(lp);
        } else {
            lp.height = height;
            setLayoutParams(lp);
        }
    }
}
