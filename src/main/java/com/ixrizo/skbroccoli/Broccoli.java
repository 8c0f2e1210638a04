/*
 * Collects placeholder parameters, then records each view's original background and text colour in
 * lists that stay aligned by index with the parameters. clearAllPlaceholders restores from those
 * lists only if show ran, then empties every list, so the object can be reused.
 */
package com.ixrizo.skbroccoli;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Skeleton placeholders: show() draws each parameter's shape in place of its view's look (a
 * text's letters are hidden) and runs its animation; clearAllPlaceholders() gives every view
 * its own background and text colour back and forgets them.
 */
public class Broccoli {
    private final List<PlaceholderParameter> parameters = new ArrayList<>();
    private final List<Drawable> backgrounds = new ArrayList<>();
    private final List<Integer> textColors = new ArrayList<>();
    private boolean shown;

    public void addPlaceholder(List<PlaceholderParameter> list) {
        if (list != null) {
            for (PlaceholderParameter parameter : list) {
                if (parameter != null && parameter.view != null) {
                    parameters.add(parameter);
                }
            }
        }
    }

    public void show() {
        // A second show would record the placeholder look as the original, so it is ignored until
        // cleared.
        if (shown) {
            return;
        }
        shown = true;
        backgrounds.clear();
        textColors.clear();
        for (PlaceholderParameter parameter : parameters) {
            backgrounds.add(parameter.view.getBackground());
            if (parameter.view instanceof TextView) {
                TextView text = (TextView) parameter.view;
                textColors.add(text.getCurrentTextColor());
                text.setTextColor(Color.TRANSPARENT);
            } else {
                // null keeps the colour list aligned with the parameters for views that are not
                // TextViews.
                textColors.add(null);
            }
            parameter.view.setBackground(parameter.drawable);
            if (parameter.animation != null) {
                parameter.view.startAnimation(parameter.animation);
            }
        }
    }

    public void clearAllPlaceholders() {
        if (shown) {
            // Loops over the saved backgrounds rather than the parameters, so parameters added
            // after show are left alone, since show never changed them.
            for (int i = 0; i < backgrounds.size(); i++) {
                PlaceholderParameter parameter = parameters.get(i);
                parameter.view.clearAnimation();
                parameter.view.setBackground(backgrounds.get(i));
                if (textColors.get(i) != null) {
                    ((TextView) parameter.view).setTextColor(textColors.get(i));
                }
            }
        }
        shown = false;
        parameters.clear();
        backgrounds.clear();
        textColors.clear();
    }
}
