package com.ixrizo.FiveTo.widget.Fold;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text folded to its first lines when it is longer, with a "全文" link below that asks to unfold
 * it ("收起" folds it again). The view doesn't change on its own: a tap reports the current state to
 * the ExpandStatusListener, and the owner answers with setExpand.
 */
public class ExpandTextView extends LinearLayout {
    public static final int MAX_LINES = 6;
    private final TextView contentText;
    private final TextView textPlus;
    private boolean isExpand;
    private ExpandStatusListener expandStatusListener;

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setTextColor(Color.parseColor("#333333"));
        addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textPlus = new TextView(context);
        textPlus.setTextColor(Color.parseColor("#4A6FA5"));
        textPlus.setVisibility(GONE);
        textPlus.setOnClickListener(v -> {
            if (expandStatusListener != null) expandStatusListener.statusChange(isExpand);
        });
        addView(textPlus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence content) {
        contentText.setMaxLines(Integer.MAX_VALUE);
        contentText.setText(content);
        requestLayout();
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        requestLayout();
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        this.expandStatusListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        contentText.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        boolean foldable = contentText.getLineCount() > MAX_LINES;
        textPlus.setVisibility(foldable ? VISIBLE : GONE);
        if (foldable) {
            textPlus.setText(isExpand ? "收起" : "全文");
            if (!isExpand) contentText.setMaxLines(MAX_LINES);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
