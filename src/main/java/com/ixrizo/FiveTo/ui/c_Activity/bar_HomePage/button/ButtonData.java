package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.button;

import android.graphics.drawable.Drawable;

/**
 * One button of the home page's function area: its caption and its icon.
 */
public class ButtonData {
    private String title;
    private Drawable drawable;

    public ButtonData(String title, Drawable drawable) {
        this.title = title;
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
