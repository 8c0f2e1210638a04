/*
 * A centred text view that shows a heart and a count. A click flips the like, moves the count by
 * one, redraws and calls the listener. The setters only redraw and never call it.
 */
package com.ixrizo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A like button with its count. A click turns the like on or off, moves the count by one, and
 * reports the new state and count.
 */
public class LikeView extends AppCompatTextView {
    private boolean liked;
    private int num;
    private OnClickLikeListener onClickLikeListener;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Draws the initial unliked state with count 0 before any setter runs.
        show();
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                liked = !liked;
                // Clamped at zero: unliking with a count of 0 gives max(0, -1) = 0.
                num = Math.max(0, num + (liked ? 1 : -1));
                show();
                if (onClickLikeListener != null) {
                    onClickLikeListener.onClick(liked, num);
                }
            }
        });
    }

    /**
     * Sets the state without changing the count or notifying the listener.
     */
    public void setDone(boolean done) {
        this.liked = done;
        show();
    }

    public void setNum(int num) {
        this.num = num;
        show();
    }

    public void setOnLickClickListener(OnClickLikeListener listener) {
        this.onClickLikeListener = listener;
    }

    private void show() {
        setText((liked ? "♥ " : "♡ ") + num);
        setTextColor(liked ? Color.parseColor("#F04142") : Color.GRAY);
    }

    public interface OnClickLikeListener {
        void onClick(boolean isLike, int num);
    }
}
