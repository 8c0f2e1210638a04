package com.ixrizo.FiveTo.widget.Analysis;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The period picker of the daily statistics: a week or a month (tabs "周" and "月"), stepped back
 * and forth with "‹" and "›". It starts on the current week. Each change is first put to the
 * onGoOnCallBack (false keeps the old period) and then reported to the CallBack with the period's
 * first and last second, in seconds since the epoch.
 */
public class CalendarView extends LinearLayout {

    /** The period kinds, with the queryTimeType the server takes for them. */
    public enum choiceType {
        WEEK(2, "周"),
        MONTH(3, "月");

        private final Integer type;
        private final String name;

        choiceType(Integer type, String name) {
            this.type = type;
            this.name = name;
        }

        public Integer getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }

    public interface CallBack {
        void chooseTime(choiceType choiceType, Long mStartTime, Long mEndTime);
    }

    /** Asked before a change of period; false keeps the period as it is. */
    public interface onGoOnCallBack {
        boolean OnSure();
    }

    private static final int ACCENT = Color.parseColor("#F4B778");

    private choiceType mChoiceType = choiceType.WEEK;
    private final Calendar mStart = Calendar.getInstance(Locale.CHINA);
    private final Calendar mEnd = Calendar.getInstance(Locale.CHINA);
    private final TextView tvWeek, tvMonth, tvPeriod;
    private CallBack callBack;
    private onGoOnCallBack goOnCallBack;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);
        tvWeek = addText(choiceType.WEEK.getName(), 0);
        tvMonth = addText(choiceType.MONTH.getName(), 0);
        TextView prev = addText("‹", 0);
        tvPeriod = addText("", 1);
        TextView next = addText("›", 0);
        tvWeek.setOnClickListener(v -> change(choiceType.WEEK, 0));
        tvMonth.setOnClickListener(v -> change(choiceType.MONTH, 0));
        prev.setOnClickListener(v -> change(mChoiceType, -1));
        next.setOnClickListener(v -> change(mChoiceType, 1));
        setPeriod(mChoiceType, Calendar.getInstance(Locale.CHINA));
    }

    private TextView addText(String text, float weight) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setPadding(dp(12), dp(4), dp(12), dp(4));
        LayoutParams lp = new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight);
        lp.setMargins(dp(2), 0, dp(2), 0);
        addView(tv, lp);
        return tv;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setOnGoOnCallBack(onGoOnCallBack goOnCallBack) {
        this.goOnCallBack = goOnCallBack;
    }

    public choiceType getChoiceType() {
        return mChoiceType;
    }

    /** The period's first second (00:00:00 of its first day), in seconds. */
    public Long getStartTime() {
        return mStart.getTimeInMillis() / 1000;
    }

    /** The period's last second (23:59:59 of its last day), in seconds. */
    public Long getEndTime() {
        return mEnd.getTimeInMillis() / 1000;
    }

    /** Moves to the period of the given kind holding the current start, shifted by steps periods. */
    private void change(choiceType type, int steps) {
        if (goOnCallBack != null && !goOnCallBack.OnSure()) {
            return;
        }
        Calendar anchor = (Calendar) mStart.clone();
        if (type == choiceType.WEEK) {
            anchor.add(Calendar.WEEK_OF_YEAR, steps);
        } else {
            anchor.add(Calendar.MONTH, steps);
        }
        setPeriod(type, anchor);
        if (callBack != null) {
            callBack.chooseTime(mChoiceType, getStartTime(), getEndTime());
        }
    }

    private void setPeriod(choiceType type, Calendar anchor) {
        mChoiceType = type;
        mStart.setTimeInMillis(anchor.getTimeInMillis());
        mStart.set(Calendar.HOUR_OF_DAY, 0);
        mStart.set(Calendar.MINUTE, 0);
        mStart.set(Calendar.SECOND, 0);
        mStart.set(Calendar.MILLISECOND, 0);
        if (type == choiceType.WEEK) {
            int back = (mStart.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            mStart.add(Calendar.DAY_OF_MONTH, -back);
            mEnd.setTimeInMillis(mStart.getTimeInMillis());
            mEnd.add(Calendar.DAY_OF_MONTH, 7);
        } else {
            mStart.set(Calendar.DAY_OF_MONTH, 1);
            mEnd.setTimeInMillis(mStart.getTimeInMillis());
            mEnd.add(Calendar.MONTH, 1);
        }
        mEnd.add(Calendar.SECOND, -1);
        if (type == choiceType.WEEK) {
            SimpleDateFormat f = new SimpleDateFormat("MM/dd", Locale.CHINA);
            tvPeriod.setText(f.format(mStart.getTime()) + " - " + f.format(mEnd.getTime()));
        } else {
            tvPeriod.setText(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(mStart.getTime()));
        }
        styleTab(tvWeek, type == choiceType.WEEK);
        styleTab(tvMonth, type == choiceType.MONTH);
    }

    private void styleTab(TextView tab, boolean selected) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(12));
        bg.setColor(selected ? ACCENT : Color.parseColor("#F6F6F6"));
        tab.setBackground(bg);
        tab.setTextColor(selected ? Color.WHITE : Color.parseColor("#666666"));
    }
}
