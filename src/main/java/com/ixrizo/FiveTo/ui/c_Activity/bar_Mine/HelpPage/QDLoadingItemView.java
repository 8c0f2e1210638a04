/*
 * A FrameLayout row holding a centred QMUI loading spinner, 24dp in size and light gray. It forces
 * its own height to exactly 48dp whatever the parent asks. It runs the spinner's animation only
 * while the view is attached to a window.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Mine.HelpPage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public class QDLoadingItemView extends FrameLayout
{
    private QMUILoadingView mLoadingView;

    public QDLoadingItemView(Context context)
    {
        // Passing null attrs sends construction in code through the same setup as inflation from
        // XML.
        this(context, null);
    }

    public QDLoadingItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mLoadingView = new QMUILoadingView(context, QMUIDisplayHelper.dp2px(context, 24), Color.LTGRAY);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(mLoadingView, layoutParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's width spec is kept unchanged; only the height spec is replaced with an
        // EXACTLY spec of 48dp in pixels.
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
        // Stopping on detach keeps a removed or recycled row from animating while off screen.
        mLoadingView.stop();
    }
}
