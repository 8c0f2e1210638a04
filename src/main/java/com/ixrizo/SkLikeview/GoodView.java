/*
 * A transparent popup holding one ImageView. show places the window above the anchor, sizes it
 * from the image's natural height, runs an 800 ms rise-and-fade on the image, and dismisses the
 * window when that ends. setImage should come before show, since show measures the image.
 */
package com.ixrizo.SkLikeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * The "+1" of a like: the given image rises from the view and fades away, then closes itself.
 */
public class GoodView extends PopupWindow {
    private final ImageView image;

    public GoodView(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_END);
        setContentView(image);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup takes no touches, so they reach the views below while it is showing.
        setTouchable(false);
    }

    public void setImage(Drawable drawable) {
        image.setImageDrawable(drawable);
    }

    public void show(View anchor) {
        // A second show while one is running closes the first, so repeated taps restart the effect
        // instead of stacking windows.
        if (isShowing()) {
            dismiss();
        }
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        // UNSPECIFIED lets the image report its natural size.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        image.measure(unspecified, unspecified);
        // Example: with an anchor 40px high and an image 30px high, the window is 110px high and
        // its top is placed 120px above the anchor's top.
        setHeight(image.getMeasuredHeight() + anchor.getHeight() * 2);
        showAtLocation(anchor, Gravity.NO_GRAVITY, at[0], at[1] - anchor.getHeight() * 3);
        AnimationSet set = new AnimationSet(true);
        // The offsets are relative to the image's own place; it ends two anchor heights higher
        // just as its alpha reaches 0.
        set.addAnimation(new TranslateAnimation(0, 0, 0, -anchor.getHeight() * 2f));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(800);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted, so dismiss runs after the animation callback has returned rather than
                // inside it.
                image.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        image.startAnimation(set);
    }
}
