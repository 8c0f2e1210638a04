/*
 * Puts one NumberWheelLayout in the ModalDialog body and forwards the range, default value and
 * formatter setters to it. On confirm it reports the wheel's current position and item to the
 * listener, if one is set.
 */
package com.ixrizo.james.wheelpicker;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixrizo.james.wheelpicker.contract.OnNumberPickedListener;
import com.ixrizo.james.wheelpicker.widget.NumberWheelLayout;
import com.ixrizo.james.wheelview.contract.WheelFormatter;
import com.ixrizo.james.wheelview.widget.WheelView;

/**
 * A dialog with one number wheel; confirm reports the number on the wheel.
 */
public class NumberPicker extends ModalDialog {
    private NumberWheelLayout wheelLayout;
    private OnNumberPickedListener onNumberPickedListener;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    @Override
    protected View createBodyView(Activity activity) {
        // Assigned while the ModalDialog constructor runs; the field has no initialiser, so the
        // value survives once construction ends.
        wheelLayout = new NumberWheelLayout(activity);
        return wheelLayout;
    }

    @Override
    protected void onOk() {
        if (onNumberPickedListener != null) {
            WheelView wheel = wheelLayout.getWheelView();
            // Reads the wheel at confirm time, so the report reflects where the wheel stands when
            // confirm is tapped.
            onNumberPickedListener.onNumberPicked(wheel.getCurrentPosition(), wheel.getCurrentItem());
        }
    }

    public void setOnNumberPickedListener(OnNumberPickedListener listener) {
        this.onNumberPickedListener = listener;
    }

    /**
     * Always takes the decimal overload, so the items are Float values even for whole-number
     * bounds. An integer range needs getWheelLayout().setRange with int arguments.
     */
    public void setRange(float min, float max, float step) {
        wheelLayout.setRange(min, max, step);
    }

    public void setDefaultValue(Object value) {
        wheelLayout.setDefaultValue(value);
    }

    public void setFormatter(WheelFormatter formatter) {
        wheelLayout.getWheelView().setFormatter(formatter);
    }

    public NumberWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public WheelView getWheelView() {
        return wheelLayout.getWheelView();
    }

    public TextView getLabelView() {
        return wheelLayout.getLabelView();
    }
}
