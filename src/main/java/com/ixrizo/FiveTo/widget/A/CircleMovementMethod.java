/*
 * Handles touches on a TextView whose text has ClickableSpans. On DOWN it finds the span under the
 * finger: if there is one, it highlights and selects that span; if not, it paints the whole view
 * and sets passToTv. On UP the span's onClick runs only if the finger is still over the same span.
 * UP or CANCEL then clears the highlight, selection and background. The pressed span and its
 * highlight are fields, so one instance tracks one gesture at a time.
 */
package com.ixrizo.FiveTo.widget.A;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method of a comment row: a touch on a clickable span (a name) goes to that span and
 * tints it with the pressed colour while held; a touch anywhere else is left to the row, and
 * isPassToTv() then tells the row's own click listeners to act.
 */
public class CircleMovementMethod extends BaseMovementMethod {
    private final int textViewBgColor;
    private final int clickableSpanBgColor;
    /**
     * The span under the finger since DOWN. It is null when the touch began off every span, and
     * after clear runs.
     */
    private ClickableSpan pressedSpan;
    /**
     * The highlight added at DOWN, kept so that exact span can be removed later.
     */
    private BackgroundColorSpan pressedBg;
    /**
     * Keeps the last DOWN's result after the gesture ends, so a caller can read it once the touch
     * is over.
     */
    private boolean passToTv = true;

    public CircleMovementMethod(int clickableSpanBgColor, int textViewBgColor) {
        this.clickableSpanBgColor = clickableSpanBgColor;
        this.textViewBgColor = textViewBgColor;
    }

    public boolean isPassToTv() {
        return passToTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = spanAt(widget, buffer, event);
            // True when no span was hit, meaning the row was touched rather than a name.
            passToTv = pressedSpan == null;
            if (pressedSpan != null) {
                pressedBg = new BackgroundColorSpan(clickableSpanBgColor);
                buffer.setSpan(pressedBg, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
            } else {
                widget.setBackgroundColor(textViewBgColor);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // Lifting the finger off the span, or onto another span, cancels the click.
            if (pressedSpan != null && pressedSpan == spanAt(widget, buffer, event))
                pressedSpan.onClick(widget);
            // After clear, pressedSpan is null, so an UP event is passed to the base method at the
            // return below.
            clear(widget, buffer);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            clear(widget, buffer);
        }
        // While a span is pressed the event is consumed. Otherwise the base method decides.
        return pressedSpan != null || super.onTouchEvent(widget, buffer, event);
    }

    private void clear(TextView widget, Spannable buffer) {
        if (pressedBg != null) buffer.removeSpan(pressedBg);
        pressedBg = null;
        pressedSpan = null;
        Selection.removeSelection(buffer);
        // Resets to transparent, not to whatever background the view had before.
        widget.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    }

    private static ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) return null;
        // Converts the touch to layout coordinates: subtract the total padding, then add the
        // scroll.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        // A touch past either end of a line's text hits no span, even though
        // getOffsetForHorizontal would still return the nearest offset.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return null;
        int off = layout.getOffsetForHorizontal(line, x);
        // With the same offset at both ends, any span touching that offset is returned. The first
        // is used when several overlap.
        ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
