/*
 * Shows one wheel of evenly spaced numbers with a text label beside it, and forwards each wheel
 * selection, as a position and an item, to an optional listener. The numbers come from one of the
 * setRange overloads, called either from code or from the constructor when layout attributes are
 * present. Each call replaces the data and selects the first item. The decimal overload counts
 * with exact decimal arithmetic so repeated steps do not drift.
 */
package com.ixrizo.james.wheelpicker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrizo.james.R;
import com.ixrizo.james.wheelpicker.contract.OnNumberSelectedListener;
import com.ixrizo.james.wheelview.contract.OnWheelChangedListener;
import com.ixrizo.james.wheelview.widget.WheelView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of numbers from a minimum to a maximum in steps, with a unit label beside it. The
 * range may also come from the layout (wheel_minNumber, wheel_maxNumber, wheel_stepNumber,
 * wheel_isDecimal).
 */
public class NumberWheelLayout extends LinearLayout {
    private final WheelView wheelView;
    private final TextView labelView;
    private OnNumberSelectedListener onNumberSelectedListener;

    public NumberWheelLayout(Context context) {
        this(context, null);
    }

    public NumberWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        wheelView = new WheelView(context);
        labelView = new TextView(context);
        addView(wheelView);
        addView(labelView);
        wheelView.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelSelected(WheelView view, int position) {
                // Wheel selections are dropped until a listener is set.
                if (onNumberSelectedListener != null) {
                    onNumberSelectedListener.onNumberSelected(position, view.getItem(position));
                }
            }
        });
        // When built from code, attrs is null and the wheel has no items until setRange is called.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberWheelLayout);
            float min = a.getFloat(R.styleable.NumberWheelLayout_wheel_minNumber, 0);
            // The attribute defaults give 0 to 10 by 1 when the layout sets none.
            float max = a.getFloat(R.styleable.NumberWheelLayout_wheel_maxNumber, 10);
            float step = a.getFloat(R.styleable.NumberWheelLayout_wheel_stepNumber, 1);
            boolean decimal = a.getBoolean(R.styleable.NumberWheelLayout_wheel_isDecimal, false);
            labelView.setText(a.getString(R.styleable.NumberWheelLayout_wheel_label));
            // Every attribute, the label included, is read before recycle, after which the array
            // must not be used.
            a.recycle();
            if (decimal) {
                setRange(min, max, step);
            } else {
                // Without wheel_isDecimal the float attributes are truncated, so a step of 2.5
                // becomes 2.
                setRange((int) min, (int) max, (int) step);
            }
        }
    }

    public void setRange(int min, int max, int step) {
        List<Integer> items = new ArrayList<>();
        // Both ends are inclusive only when max is reached by whole steps: 0 to 10 by 3 gives 0,
        // 3, 6, 9.
        for (int i = min; i <= max; i += step) {
            items.add(i);
        }
        // Each new range selects its first item.
        wheelView.setData(items, 0);
    }

    /**
     * Decimal steps are counted exactly, so 30 to 42 by 0.1 gives 121 items ending at 42.0.
     */
    public void setRange(float min, float max, float step) {
        // Float.toString keeps the short decimal form, so 0.1f becomes exactly 0.1 rather than its
        // longer binary expansion. Counting 0 to 0.3 by 0.1 then yields 0, 0.1, 0.2 and 0.3, with
        // the last sum exactly equal to the maximum.
        BigDecimal from = new BigDecimal(Float.toString(min));
        BigDecimal to = new BigDecimal(Float.toString(max));
        BigDecimal by = new BigDecimal(Float.toString(step));
        List<Float> items = new ArrayList<>();
        for (BigDecimal v = from; v.compareTo(to) <= 0; v = v.add(by)) {
            items.add(v.floatValue());
        }
        wheelView.setData(items, 0);
    }

    public void setDefaultValue(Object value) {
        wheelView.setDefaultValue(value);
    }

    public void setOnNumberSelectedListener(OnNumberSelectedListener listener) {
        this.onNumberSelectedListener = listener;
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    public TextView getLabelView() {
        return labelView;
    }
}
