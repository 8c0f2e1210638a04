package com.ixrizo.james.wheelview.contract;

import com.ixrizo.james.wheelview.widget.WheelView;

/**
 * Told when the user scrolls a wheel to another position.
 */
public interface OnWheelChangedListener {
    void onWheelSelected(WheelView view, int position);
}
