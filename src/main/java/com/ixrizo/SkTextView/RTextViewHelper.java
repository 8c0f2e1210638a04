/*
 * Keeps one GradientDrawable per text view and changes it in place. Each background setter
 * reapplies it and redraws, while the text colour goes straight to the view.
 */
package com.ixrizo.SkTextView;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * Draws an RTextView's background (fill, border, corner radius) and sets its text colour; each
 * setter applies at once.
 */
public class RTextViewHelper {
    private final TextView view;
    private final GradientDrawable background = new GradientDrawable();
    private int borderWidth;
    private int borderColor;

    RTextViewHelper(TextView view) {
        this.view = view;
    }

    public RTextViewHelper setBackgroundColorNormal(int color) {
        background.setColor(color);
        return apply();
    }

    public RTextViewHelper setBorderColorNormal(int color) {
        borderColor = color;
        // setStroke takes the width and colour together, so both are stored and passed each time;
        // until a width is set, the width passed is 0.
        background.setStroke(borderWidth, borderColor);
        return apply();
    }

    public RTextViewHelper setBorderWidthNormal(int width) {
        borderWidth = width;
        background.setStroke(borderWidth, borderColor);
        return apply();
    }

    public RTextViewHelper setCornerRadius(float radius) {
        background.setCornerRadius(radius);
        return apply();
    }

    public RTextViewHelper setTextColorNormal(int color) {
        view.setTextColor(color);
        return this;
    }

    private RTextViewHelper apply() {
        // invalidate makes the view redraw with the changed drawable.
        view.setBackground(background);
        view.invalidate();
        return this;
    }
}
