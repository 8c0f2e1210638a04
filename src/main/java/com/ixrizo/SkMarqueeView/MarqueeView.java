/*
 * Builds one single-line TextView per message as children of the ViewFlipper, whose own timer then
 * moves between them with the loaded in and out animations. Each text view keeps its index for the
 * click callback. The typeface applies only to views built after it is set, while the click
 * listener is looked up at click time.
 */
package com.ixrizo.SkMarqueeView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows a list of messages one at a time, each sliding in and out with the given animations,
 * three seconds apiece. A click reports the message shown.
 */
public class MarqueeView extends ViewFlipper {
    private Typeface typeface;
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each message stays 3000 ms before the next one slides in.
        setFlipInterval(3000);
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void startWithList(List<? extends CharSequence> messages, int inAnimRes, int outAnimRes) {
        // Stopping and clearing first means a repeat call replaces both the old messages and the
        // running timer.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < messages.size(); i++) {
            final int position = i;
            final TextView text = new TextView(getContext());
            text.setText(messages.get(i));
            text.setSingleLine(true);
            // The typeface is read only here, so set it before this call.
            if (typeface != null) {
                text.setTypeface(typeface);
            }
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so a listener set after starting still works.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, text);
                    }
                }
            });
            addView(text);
        }
        setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnimRes));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnimRes));
        // A single message stays in place; an empty list shows nothing and does not flip.
        if (messages.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
