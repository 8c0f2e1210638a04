/*
 * Builds a StateListDrawable from up to three optional drawables: pressed, focused and a fallback.
 */
package com.ixrizo.skbartitle;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * A drawable that changes with the view's pressed and focused states.
 */
public class SelectorDrawable extends StateListDrawable {

    /**
     * Any drawable left null is not added, so no state shows it.
     */
    public static class Builder {
        private Drawable defaultDrawable;
        private Drawable focusedDrawable;
        private Drawable pressedDrawable;

        public Builder setDefault(Drawable drawable) {
            defaultDrawable = drawable;
            return this;
        }

        public Builder setFocused(Drawable drawable) {
            focusedDrawable = drawable;
            return this;
        }

        public Builder setPressed(Drawable drawable) {
            pressedDrawable = drawable;
            return this;
        }

        public SelectorDrawable build() {
            SelectorDrawable selector = new SelectorDrawable();
            // StateListDrawable uses the first state set that matches, so pressed is added before
            // focused, and the empty default set, which matches any state, goes last; if it were
            // added earlier it would hide the others.
            if (pressedDrawable != null) {
                selector.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            }
            if (focusedDrawable != null) {
                selector.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
            }
            if (defaultDrawable != null) {
                selector.addState(new int[]{}, defaultDrawable);
            }
            return selector;
        }
    }
}
