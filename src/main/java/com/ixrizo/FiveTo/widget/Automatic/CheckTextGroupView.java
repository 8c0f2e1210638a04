/*
 * Keeps the given CheckText objects in a list whose order matches the child views index by index,
 * so the i-th view always shows the i-th item. updateCheckTexts rebuilds list and views together,
 * and each view's click goes to toggle, which rewrites the checked flags, restyles every view
 * through refresh and then notifies the listener. The list holds the caller's own CheckText
 * objects, so flag changes made here are visible in the caller's list as well.
 */
package com.ixrizo.FiveTo.widget.Automatic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.view.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of checkable texts (filters, levels) that wraps onto new lines. At most one text is
 * checked: tapping another moves the check to it, tapping the checked one clears it. After each
 * tap the listener gets the checked texts, or null when none is checked.
 */
public class CheckTextGroupView extends XCFlowLayout {

    /**
     * Same order as the child views; refresh reads item i for child i.
     */
    private final List<CheckText> checkTexts = new ArrayList<>();
    private CheckTextCheckedChangeListener listener;

    public CheckTextGroupView(Context context) {
        super(context);
    }

    public CheckTextGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(CheckTextCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows these texts in place of the old ones, each checked as its own flag says.
     */
    public void updateCheckTexts(List<CheckText> texts) {
        // Both are cleared before the null check, so passing null leaves the group empty.
        checkTexts.clear();
        removeAllViews();
        if (texts == null) {
            return;
        }
        checkTexts.addAll(texts);
        for (final CheckText checkText : checkTexts) {
            TextView view = new TextView(getContext());
            view.setText(checkText.getText());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Horizontal and vertical padding in pixels, from 12dp and 5dp.
            int h = dp(12), v = dp(5);
            view.setPadding(h, v, h, v);
            MarginLayoutParams lp = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
            lp.setMargins(dp(4), dp(4), dp(4), dp(4));
            // The loop variable is final and captured, so each view toggles its own item.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(checkText);
                }
            });
            addView(view, lp);
        }
        refresh();
    }

    private void toggle(CheckText clicked) {
        // Read before the loop clears every flag, otherwise the clicked item's old state would be
        // lost. Example: tapping the checked item gives check false, all flags are cleared,
        // nothing is checked and the listener gets null; tapping an unchecked one leaves only it
        // checked.
        boolean check = !clicked.isChecked();
        for (CheckText checkText : checkTexts) {
            checkText.setChecked(false);
        }
        clicked.setChecked(check);
        refresh();
        if (listener != null) {
            // Only the clicked item can be checked at this point, so the list holds just that
            // item.
            listener.onCheckedChange(this, check ? getCheckedTexts() : null);
        }
    }

    /**
     * The id of the checked text, or -1 when none is checked.
     */
    public int getChecked() {
        // Returns the first checked item in list order; its id is unboxed to int, so it must not
        // be null.
        for (CheckText checkText : checkTexts) {
            if (checkText.isChecked()) {
                return checkText.getId();
            }
        }
        return -1;
    }

    /**
     * Builds a new list on each call.
     */
    private List<CheckText> getCheckedTexts() {
        List<CheckText> checked = new ArrayList<>();
        for (CheckText checkText : checkTexts) {
            if (checkText.isChecked()) {
                checked.add(checkText);
            }
        }
        return checked;
    }

    private void refresh() {
        // Child i is the view that updateCheckTexts added for item i, as it adds them in list
        // order.
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            boolean checked = checkTexts.get(i).isChecked();
            view.setSelected(checked);
            // A new drawable per view on each refresh, so no background is shared between views.
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(14));
            background.setColor(checked ? Color.parseColor("#3F8CFF") : Color.parseColor("#F2F3F5"));
            view.setBackground(background);
            view.setTextColor(checked ? Color.WHITE : Color.parseColor("#333333"));
        }
    }

    /**
     * Rounds to the nearest pixel: 5 at density 1.5 is 7.5, plus 0.5 gives 8.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface CheckTextCheckedChangeListener {
        void onCheckedChange(CheckTextGroupView view, List<CheckText> checkedTexts);
    }

    /**
     * The group changes the checked flag on these objects in place.
     */
    public static class CheckText {
        private Integer id;
        private String text;
        private boolean checked;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
