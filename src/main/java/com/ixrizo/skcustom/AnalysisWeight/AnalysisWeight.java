package com.ixrizo.skcustom.AnalysisWeight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A scrolling row of choices (e.g. the time ranges of the statistics screen). A tap on a choice
 * calls its OnItemClick with its position; the caller marks the one in force with setChange. The
 * first choice is marked when the data is set.
 */
public class AnalysisWeight extends HorizontalScrollView {

    private static final int ACCENT = Color.parseColor("#F4B778");

    private final LinearLayout row;
    private int selected = -1;

    public AnalysisWeight(Context context) {
        this(context, null);
    }

    public AnalysisWeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(8);
        row.setPadding(pad, pad, pad, pad);
        addView(row);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setData(AnalysisWeightData data) {
        row.removeAllViews();
        List<AnalysisWeightDataItem> items = data.getItems();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final AnalysisWeightDataItem item = items.get(i);
            TextView tv = new TextView(getContext());
            tv.setText(item.getTitle());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding(dp(14), dp(6), dp(14), dp(6));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(dp(4), 0, dp(4), 0);
            tv.setOnClickListener(v -> {
                if (item.getOnItemClick() != null) {
                    item.getOnItemClick().OnClick(position);
                }
            });
            row.addView(tv, lp);
        }
        selected = -1;
        setChange(0, true);
    }

    /** Marks the choice at position as the one in force (isChange true) or unmarks it (false). */
    public void setChange(int position, boolean isChange) {
        if (isChange) {
            selected = position;
        } else if (selected == position) {
            selected = -1;
        }
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView tv = (TextView) row.getChildAt(i);
            boolean on = i == selected;
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(14));
            bg.setColor(on ? ACCENT : Color.parseColor("#F6F6F6"));
            tv.setBackground(bg);
            tv.setTextColor(on ? Color.WHITE : Color.parseColor("#666666"));
        }
    }
}
