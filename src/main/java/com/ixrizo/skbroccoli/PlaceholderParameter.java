/*
 * An immutable bundle of view, shape and animation built through Builder; the fields are
 * package-private so Broccoli reads them directly.
 */
package com.ixrizo.skbroccoli;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

/** A view to cover while its data loads: the shape drawn over it and an optional animation. */
public class PlaceholderParameter {
    /**
     * build() checks nothing; Broccoli.addPlaceholder drops parameters with no view, and a null
     * drawable removes the view's background while shown.
     */
    final View view;
    final Drawable drawable;
    final Animation animation;

    private PlaceholderParameter(Builder builder) {
        view = builder.view;
        drawable = builder.drawable;
        animation = builder.animation;
    }

    public static class Builder {
        private View view;
        private Drawable drawable;
        private Animation animation;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public Builder setAnimation(Animation animation) {
            this.animation = animation;
            return this;
        }

        public PlaceholderParameter build() {
            return new PlaceholderParameter(this);
        }
    }
}
