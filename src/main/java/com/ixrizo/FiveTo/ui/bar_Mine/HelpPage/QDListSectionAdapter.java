/*
 * Keeps QDGridSectionAdapter's behavior and only changes how section items look: each item is a
 * plain TextView with 18sp gray text on a gray background, padded 24dp at the sides and 16dp at
 * the top and bottom.
 */
package com.ixrizo.FiveTo.ui.bar_Mine.HelpPage;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter;
import com.ixrizo.FiveTo.R;

public class QDListSectionAdapter extends QDGridSectionAdapter {

    public QDListSectionAdapter() {
    }

    public QDListSectionAdapter(boolean stickyHeader) {
        // The sticky-header flag passes to the parent constructor unchanged.
        super(stickyHeader);
    }

    @Override
    protected ViewHolder onCreateSectionItemViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        int horPadding = QMUIDisplayHelper.dp2px(context, 24);
        int verPadding = QMUIDisplayHelper.dp2px(context, 16);
        TextView titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setBackgroundColor(ContextCompat.getColor(context, R.color.qmui_config_color_gray_9));
        titleView.setTextColor(Color.GRAY);
        titleView.setPadding(horPadding, verPadding, horPadding, verPadding);
        // The TextView becomes the holder's itemView; no text is set when it is created.
        return new QMUIStickySectionAdapter.ViewHolder(titleView);
    }
}
