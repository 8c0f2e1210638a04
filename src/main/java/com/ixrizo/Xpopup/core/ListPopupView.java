/*
 * Builds its list in code instead of from a layout: addContent makes a column with an optional
 * title and a ListView of the texts, coloured from popupInfo's dark theme. The bubble form takes
 * its placement from BubbleAttachPopupView, the bottom form fills the width at the bottom of the
 * screen. Choosing a row calls the listener with its position and text, then dismisses when
 * autoDismiss is on. The content is built on first show, so isDarkTheme is read then.
 */
package com.ixrizo.Xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrizo.Xpopup.interfaces.OnSelectListener;

/**
 * A list of texts to choose one from: attached to a view as a bubble (asAttachList) or at the
 * bottom of the screen under a title (asBottomList). A choice goes to the OnSelectListener and
 * closes the popup when autoDismiss is on.
 */
public class ListPopupView extends BubbleAttachPopupView {
    private final String title;
    private final String[] data;
    private final OnSelectListener listener;
    private final boolean bottom;

    ListPopupView(@NonNull Context context, String title, String[] data, OnSelectListener listener, boolean bottom) {
        super(context);
        this.title = title;
        this.data = data;
        this.listener = listener;
        this.bottom = bottom;
    }

    @Override
    protected int getImplLayoutId() {
        // No layout is inflated, since addContent is overridden to build the views in code.
        return 0;
    }

    @Override
    protected void addContent(FrameLayout container) {
        Context context = getContext();
        int textColor = popupInfo.isDarkTheme ? Color.WHITE : Color.BLACK;
        if (bottom) {
            // The bottom form replaces the white rounded bubble with a plain colour; the bubble
            // form keeps its rounded drawable and only recolours it for the dark theme, which
            // relies on the superclass having set a GradientDrawable.
            container.setBackgroundColor(popupInfo.isDarkTheme ? Color.DKGRAY : Color.WHITE);
        } else if (popupInfo.isDarkTheme) {
            ((GradientDrawable) container.getBackground()).setColor(Color.DKGRAY);
        }
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(textColor);
            titleView.setGravity(Gravity.CENTER);
            // 24 px, not dp, above and below the title.
            titleView.setPadding(0, 24, 0, 24);
            column.addView(titleView);
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, data) {
            @NonNull
            @Override
            public android.view.View getView(int position, android.view.View convertView, @NonNull ViewGroup parent) {
                // The stock row layout is a single TextView, so the cast holds, and the colour is
                // set again on each row, including reused ones.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(textColor);
                return view;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                // The position indexes data directly, as the adapter shows the array in order.
                listener.onSelect(position, data[position]);
            }
            if (popupInfo.autoDismiss) {
                dismiss();
            }
        });
        column.addView(listView);
        container.addView(column);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        if (!bottom) {
            return super.contentLayoutParams();
        }
        // Full width at the bottom; a positive popupHeight fixes the height, otherwise the list
        // wraps its rows.
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                popupInfo.popupHeight > 0 ? popupInfo.popupHeight : ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }
}
