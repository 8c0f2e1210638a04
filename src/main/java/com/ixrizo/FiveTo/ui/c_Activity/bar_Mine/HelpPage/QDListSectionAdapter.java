/*
 * Subclass of QDGridSectionAdapter that keeps both parent constructors and overrides only the
 * creation of section item views. Each item is built in code as a TextView: 18sp gray text on a
 * gray background with fixed padding, wrapped in a QMUIStickySectionAdapter.ViewHolder.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Mine.HelpPage;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter;
import com.ixrizo.FiveTo.R;

public class QDListSectionAdapter extends QDGridSectionAdapter
{

    public QDListSectionAdapter()
    {
        super();
    }

    public QDListSectionAdapter( boolean removeSectionTitleIfOnlyOneSection)
    {
        super(removeSectionTitleIfOnlyOneSection);
    }

    @Override
    protected QMUIStickySectionAdapter.ViewHolder onCreateSectionItemViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        // Padding is 24dp horizontally and 16dp vertically, converted to pixels for the current
        // screen density so the spacing looks the same on all screens.
        int paddingHor = QMUIDisplayHelper.dp2px(context, 24);
        int paddingVer = QMUIDisplayHelper.dp2px(context, 16);
        TextView textView = new TextView(context);
        // With a single argument, setTextSize treats 18 as scaled pixels (sp), so the text follows
        // the user's font size setting.
        textView.setTextSize(18);
        textView.setBackgroundColor(ContextCompat.getColor(context, R.color.qmui_config_color_gray_9));
        textView.setTextColor(Color.GRAY);
        textView.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
        return new QMUIStickySectionAdapter.ViewHolder(textView);
    }

}
