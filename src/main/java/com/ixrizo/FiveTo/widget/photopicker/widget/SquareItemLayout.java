/*
 * RelativeLayout whose measuring forces the height to equal the measured width, so each item is
 * square.
 */
package com.ixrizo.FiveTo.widget.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 *
 * 为了让每个图片的item是高宽相等的正方形
 */

public class SquareItemLayout extends RelativeLayout {
	public SquareItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareItemLayout(Context context) {
		super(context);
	}

	// 最主要的来设置宽高相等
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The default width comes from the parent's spec, then the same EXACTLY spec goes to
		// RelativeLayout for both axes. For example, a 300px-wide cell measures 300x300 whatever
		// height the parent offered, and children are measured against that square.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
		// 设置当前的宽高为同一个值 即宽度值
		int childWidthSize = getMeasuredWidth();
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
				MeasureSpec.EXACTLY);
		heightMeasureSpec = widthMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
