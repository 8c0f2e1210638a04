package com.ixrizo.FiveTo.widget.Pagelet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the paged screens (the weekly record picker); rows come from a MyAdapter.
 */
public class PullListView extends ListView {
    public PullListView(Context context) {
        super(context);
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
