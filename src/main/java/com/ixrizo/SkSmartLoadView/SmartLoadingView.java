/*
 * A text button whose loading cycle is driven by the loading flag and the saved normalText. start
 * saves the text and turns taps off. onSuccess shows the done text, then after 300 ms restores the
 * saved text and calls the listener. netFaile shows a message, then after 1500 ms runs reset,
 * which restores the text and the taps. Each entry point removes pending delayed steps first.
 */
package com.ixrizo.SkSmartLoadView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixrizo.FiveTo.R;

/**
 * A button that shows its work: start() shows the loading text and takes no more taps;
 * onSuccess ends it and then calls the listener; netFaile shows the failure message for a
 * moment and gives the button back; reset and resetAll bring back its own text at once.
 */
public class SmartLoadingView extends AppCompatTextView {
    private static final long FAIL_SHOWN_MS = 1500;
    private static final long SUCCESS_SHOWN_MS = 300;

    public interface AnimationOKListener {
        void animationOKFinish();
    }

    private CharSequence normalText;
    private boolean loading;
    private final Runnable restore = this::reset;
    private Runnable successDone;

    public SmartLoadingView(Context context) {
        this(context, null);
    }

    public SmartLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(android.view.Gravity.CENTER);
    }

    public void setSmartClickable(boolean clickable) {
        setEnabled(clickable);
        setClickable(clickable);
    }

    public void start() {
        // A second call while loading keeps the text that the first call saved.
        if (loading) {
            return;
        }
        removeCallbacks(restore);
        removeCallbacks(successDone);
        normalText = getText();
        loading = true;
        setSmartClickable(false);
        setText(R.string.sk_loading_button_loading);
    }

    public void onSuccess(final AnimationOKListener listener) {
        removeCallbacks(restore);
        setText(R.string.sk_loading_button_done);
        // loading becomes false here, but taps stay off until reset is called.
        successDone = () -> {
            loading = false;
            if (normalText != null) {
                setText(normalText);
            }
            if (listener != null) {
                listener.animationOKFinish();
            }
        };
        postDelayed(successDone, SUCCESS_SHOWN_MS);
    }

    public void netFaile() {
        netFaile(getContext().getString(R.string.sk_loading_button_failed));
    }

    public void netFaile(String message) {
        // Saves the text only when not already loading, so a failure after start still returns to
        // the text start saved, such as Pay, not to the loading text.
        if (!loading) {
            normalText = getText();
        }
        loading = true;
        setText(message);
        removeCallbacks(restore);
        postDelayed(restore, FAIL_SHOWN_MS);
    }

    public void reset() {
        removeCallbacks(restore);
        removeCallbacks(successDone);
        // Text is restored only after a start or a failure; otherwise it is left as it was set.
        if (loading && normalText != null) {
            setText(normalText);
        }
        loading = false;
        setSmartClickable(true);
    }

    public void resetAll() {
        reset();
        normalText = null;
    }
}
