package com.ixrizo.FiveTo.widget.Timeline;

/**
 * The time line's dots without the line that joins them.
 */
public class DividerItemDecorationNoLine extends DividerItemDecoration {
    @Override
    protected boolean drawLine() {
        return false;
    }
}
