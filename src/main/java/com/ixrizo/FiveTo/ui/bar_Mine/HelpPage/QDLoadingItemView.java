/*
 * A fixed-height list row that centers a light-gray spinner 24dp across, and runs the animation
 * only while the row is attached to a window.
 */
package com.ixrizo.FiveTo.ui.bar_Mine.HelpPage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public class QDLoadingItemView extends FrameLayout {
    private QMUILoadingView mLoadingView;
    public QDLoadingItemView(Context context) {
        // Passes null attributes, so the spinner setup in the two-argument constructor runs for
        // views created in code as well.
        this(context, null);
    }

    public QDLoadingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mLoadingView = new QMUILoadingView(context, QMUIDisplayHelper.dp2px(context, 24), Color.LTGRAY);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // WRAP_CONTENT with CENTER gravity keeps the spinner at its own size, in the middle of the
        // row.
        layoutParams.gravity = Gravity.CENTER;
        addView(mLoadingView, layoutParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec, while the height is forced to exactly 48dp whatever
        // the layout asks for.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(QMUIDisplayHelper.dp2px(getContext(), 48), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mLoadingView.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach means a row that is removed or scrolled off does not keep animating;
        // it restarts on the next attach.
        mLoadingView.stop();
    }
}
