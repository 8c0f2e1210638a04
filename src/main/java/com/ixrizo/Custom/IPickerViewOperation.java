/*
 * Operations a picker exposes: selection restyling, selected offset, visible count, line color.
 */
package com.ixrizo.Custom;

import android.view.View;

public interface IPickerViewOperation {
    void updateView(View itemView, boolean selected);

    int getSelectedItemOffset();

    int getVisibleItemNumber();

    int getLineColor();
}
