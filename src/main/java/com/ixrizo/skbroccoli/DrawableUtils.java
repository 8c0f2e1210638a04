/*
 * Makes filled single-colour GradientDrawables: a rectangle with the given corner radius, or an
 * oval that becomes a circle only on a square view.
 */
package com.ixrizo.skbroccoli;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** The placeholder shapes. */
public class DrawableUtils {
    public static Drawable createRectangleDrawable(int color, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // A radius of 0 gives square corners.
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(color);
        return drawable;
    }

    public static Drawable createOvalDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
