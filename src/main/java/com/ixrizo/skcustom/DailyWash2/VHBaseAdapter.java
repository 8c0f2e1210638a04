/*
 * Declares what a table-style adapter supplies: views for cells, row titles, column titles and the
 * footer; row and column counts; an item by position; and a row-click hook.
 */
package com.ixrizo.skcustom.DailyWash2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public interface VHBaseAdapter {
    public View getTableCellView(int rowIndex, int columnIndex, View contentView,
                                 ViewGroup parentViewGroup);

    View getTableRowTitlrView(int itemIndex, View itemView);

    public int getContentRows();

    public int getContentColumn();

    public View getTitleView(int columnIndex, ViewGroup parentViewGroup);

    public View getFooterView(ListView parentView);

    public void OnClickContentRowItem(int position, View v);

    Object getItem(int position);
}
