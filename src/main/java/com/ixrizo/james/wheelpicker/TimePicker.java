/*
 * Puts a TimeWheelLayout in the ModalDialog body. On confirm it passes the hour, minute and second
 * currently on the wheels to the listener, if one is set, and ModalDialog then closes the dialog.
 */
package com.ixrizo.james.wheelpicker;

import android.app.Activity;
import android.view.View;

import com.ixrizo.james.wheelpicker.contract.OnTimePickedListener;
import com.ixrizo.james.wheelpicker.widget.TimeWheelLayout;

/**
 * A dialog with hour, minute (and second) wheels; confirm reports the time on the wheels.
 */
public class TimePicker extends ModalDialog {
    private TimeWheelLayout wheelLayout;
    private OnTimePickedListener onTimePickedListener;

    public TimePicker(Activity activity) {
        super(activity);
    }

    @Override
    protected View createBodyView(Activity activity) {
        // Assigned while the ModalDialog constructor runs; with no field initialiser it is still
        // set once construction ends.
        wheelLayout = new TimeWheelLayout(activity);
        return wheelLayout;
    }

    @Override
    protected void onOk() {
        // Without a listener, confirm only closes the dialog.
        if (onTimePickedListener != null) {
            onTimePickedListener.onTimePicked(wheelLayout.getSelectedHour(), wheelLayout.getSelectedMinute(), wheelLayout.getSelectedSecond());
        }
    }

    public void setOnTimePickedListener(OnTimePickedListener listener) {
        this.onTimePickedListener = listener;
    }

    public TimeWheelLayout getWheelLayout() {
        return wheelLayout;
    }
}
