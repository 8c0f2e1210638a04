/*
 * Stores a list of items and mirrors it into NumberPicker as a 0-based index range with one
 * formatted text per item, so the picker's value is the position in that list. setData and
 * setFormatter rebuild the texts through refresh. The picker's value-change callback is forwarded
 * to a single OnWheelChangedListener with the new position. Items can be any objects; the getters
 * cast them to whatever type the caller expects.
 */
package com.ixrizo.james.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.ixrizo.james.wheelview.contract.OnWheelChangedListener;
import com.ixrizo.james.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling wheel over a list of items, shown through a WheelFormatter. The platform's
 * NumberPicker does the scrolling; this class keeps the items and their texts.
 */
public class WheelView extends NumberPicker {
    /**
     * Backing list for positions 0..size-1; an empty list means no selection.
     */
    private final List<Object> data = new ArrayList<>();
    private WheelFormatter formatter;
    private OnWheelChangedListener onWheelChangedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the picker's inner text field from taking focus, so values are chosen by scrolling
        // rather than typed.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onWheelChangedListener != null) {
                    onWheelChangedListener.onWheelSelected(WheelView.this, newVal);
                }
            }
        });
    }

    /**
     * Replaces the items and selects the given position (clamped into the list).
     */
    public void setData(List<?> items, int position) {
        data.clear();
        data.addAll(items);
        refresh();
        // Selecting after refresh lets the position be clamped against the new item count.
        setDefaultPosition(position);
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        refresh();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.onWheelChangedListener = listener;
    }

    /**
     * The text shown for the item at a position.
     */
    public String formatItem(int position) {
        return formatItem(data.get(position));
    }

    public String formatItem(Object item) {
        return formatter != null ? formatter.formatItem(item) : String.valueOf(item);
    }

    /**
     * Selects the item equal to value; for numbers, the nearest item.
     */
    public void setDefaultValue(Object value) {
        // Numbers match by nearest value, and the first of equal distances wins: items 0, 15, 30,
        // 45 with value 20 select 15. Other values need an equals match, and no match leaves the
        // selection unchanged.
        int found = -1;
        if (value instanceof Number) {
            double best = Double.MAX_VALUE;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) instanceof Number) {
                    double diff = Math.abs(((Number) data.get(i)).doubleValue() - ((Number) value).doubleValue());
                    if (diff < best) {
                        best = diff;
                        found = i;
                    }
                }
            }
        } else {
            found = data.indexOf(value);
        }
        if (found >= 0) {
            setDefaultPosition(found);
        }
    }

    public void setDefaultPosition(int position) {
        if (data.isEmpty()) {
            return;
        }
        setValue(Math.max(0, Math.min(position, data.size() - 1)));
    }

    public int getCurrentPosition() {
        // -1 here and null below signal an empty list instead of the picker's leftover value 0.
        return data.isEmpty() ? -1 : getValue();
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return data.isEmpty() ? null : (T) data.get(getValue());
    }

    public int getItemCount() {
        return data.size();
    }

    @SuppressWarnings("unchecked")
    public <T> T getItem(int position) {
        return (T) data.get(position);
    }

    private void refresh() {
        // The current position is kept, capped to the new last index, so shrinking from 60 items
        // at position 50 to 16 items lands at 15.
        int keep = data.isEmpty() ? 0 : Math.min(getValue(), data.size() - 1);
        // Texts are dropped before the range changes, so the old array never has to cover a larger
        // new range, which NumberPicker cannot index.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, data.size() - 1));
        if (!data.isEmpty()) {
            String[] texts = new String[data.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = formatItem(data.get(i));
            }
            setDisplayedValues(texts);
            setValue(keep);
        }
        // Set last because NumberPicker recomputes wrapping whenever its min or max value changes.
        setWrapSelectorWheel(false);
    }
}
