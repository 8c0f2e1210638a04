/*
 * A FrameLayout that adds its own ProgressBar and, once its XML children are inflated, hides them
 * behind it. showContent swaps the two.
 */
package com.ixrizo.LoadingLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Layout that shows a spinner in place of its content until showContent is called.
 */
public class LoadingLayout extends FrameLayout {
    private final ProgressBar loadingView;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        // Added in the constructor, so it is the first child; the XML children come after it.
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after inflation has added the XML children, so the loop below reaches them. Views
        // added later keep their own visibility.
        showLoading(true);
    }

    private void showLoading(boolean loading) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isLoading = child == loadingView;
            // The spinner is visible exactly when loading, and every other child is visible
            // exactly when not.
            child.setVisibility(isLoading == loading ? VISIBLE : GONE);
        }
    }

    public void showContent() {
        showLoading(false);
    }
}
