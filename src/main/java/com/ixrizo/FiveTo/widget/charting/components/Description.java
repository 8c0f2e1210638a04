package com.ixrizo.FiveTo.widget.charting.components;

/**
 * A line of text in the chart's lower right corner; empty unless set.
 */
public class Description extends ComponentBase {

    private String mText = "";

    public void setText(String text) {
        mText = text == null ? "" : text;
    }

    public String getText() {
        return mText;
    }
}
