/*
 * Fills the ModalDialog body with a DateWheelLayout. On confirm it passes the year, month and day
 * currently on the wheels to the listener, if one is set, and ModalDialog then closes the dialog.
 */
package com.ixrizo.james.wheelpicker;

import android.app.Activity;
import android.view.View;

import com.ixrizo.james.wheelpicker.contract.OnDatePickedListener;
import com.ixrizo.james.wheelpicker.widget.DateWheelLayout;

/**
 * A dialog with year, month (and day) wheels; confirm reports the date on the wheels.
 */
public class DatePicker extends ModalDialog {
    private DateWheelLayout wheelLayout;
    private OnDatePickedListener onDatePickedListener;

    public DatePicker(Activity activity) {
        super(activity);
    }

    @Override
    protected View createBodyView(Activity activity) {
        // Called from the ModalDialog constructor before this class's own field initialisers run;
        // the field has no initialiser, so this assignment is not overwritten afterwards.
        wheelLayout = new DateWheelLayout(activity);
        return wheelLayout;
    }

    @Override
    protected void onOk() {
        // Without a listener, confirm only closes the dialog.
        if (onDatePickedListener != null) {
            onDatePickedListener.onDatePicked(wheelLayout.getSelectedYear(), wheelLayout.getSelectedMonth(), wheelLayout.getSelectedDay());
        }
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.onDatePickedListener = listener;
    }

    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }
}
