/*
 * Wraps a TimeWheelLayout and keeps a Calendar holding the chosen moment. setTimeMillis fixes the
 * day, zeroes seconds and milliseconds, and moves the wheels. Each wheel change writes only the
 * hour and minute into that Calendar, then reports its millis, so the date always comes from the
 * last setTimeMillis.
 */
package com.ixrizo.PickTime;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixrizo.james.wheelpicker.contract.OnTimeSelectedListener;
import com.ixrizo.james.wheelpicker.entity.TimeEntity;
import com.ixrizo.james.wheelpicker.impl.UnitTimeFormatter;
import com.ixrizo.james.wheelpicker.widget.TimeWheelLayout;

import java.util.Calendar;

/**
 * An hour and minute picker on a given day. Its time is that day at the hour and minute on the
 * wheels; each change of the wheels is reported.
 */
public class PickTimeView extends FrameLayout {
    private final TimeWheelLayout wheels;
    /**
     * Holds the date and the current wheel time. After setTimeMillis its seconds and milliseconds
     * are zero.
     */
    private final Calendar time = Calendar.getInstance();
    private onSelectedChangeListener listener;

    public PickTimeView(Context context) {
        this(context, null);
    }

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheels = new TimeWheelLayout(context);
        wheels.setTimeFormatter(new UnitTimeFormatter());
        addView(wheels);
        // Starts on the current day and minute. The wheel listener is set only afterwards, so this
        // initial call cannot reach it.
        setTimeMillis(System.currentTimeMillis());
        wheels.setOnTimeSelectedListener(new OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int hour, int minute, int second) {
                // Only hour and minute change, so the day stays the one from the last
                // setTimeMillis. The wheel's second argument is ignored.
                time.set(Calendar.HOUR_OF_DAY, hour);
                time.set(Calendar.MINUTE, minute);
                if (listener != null) {
                    listener.onSelected(PickTimeView.this, time.getTimeInMillis());
                }
            }
        });
    }

    public void setTimeMillis(long timeMillis) {
        time.setTimeInMillis(timeMillis);
        // Whole minutes only: 10:15:42.300 becomes 10:15:00.000, and every reported value stays on
        // a minute boundary.
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        // Moves the wheels to the stored hour and minute, with seconds fixed at 0.
        wheels.setDefaultValue(TimeEntity.target(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), 0));
    }

    public long getTimeMillis() {
        return time.getTimeInMillis();
    }

    public void setOnSelectedChangeListener(onSelectedChangeListener listener) {
        this.listener = listener;
    }

    public interface onSelectedChangeListener {
        void onSelected(PickTimeView view, long timeMillis);
    }
}
