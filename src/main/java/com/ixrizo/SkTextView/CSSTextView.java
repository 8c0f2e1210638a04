/*
 * Adds a colour or size span to every non-overlapping occurrence of a piece of the current text
 * and sets the styled text back. Spans already on the text are kept, so calls can be chained.
 */
package com.ixrizo.SkTextView;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that styles parts of its text: every occurrence of a given piece gets its own
 * colour or size.
 */
public class CSSTextView extends AppCompatTextView {
    public CSSTextView(Context context) {
        super(context);
    }

    public CSSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CSSTextView setTextArrColor(String part, int color) {
        return span(part, new ForegroundColorSpan(color));
    }

    /**
     * Size in sp.
     */
    public CSSTextView setTextArrSize(String part, int sizeSp) {
        return span(part, new AbsoluteSizeSpan(sizeSp, true));
    }

    private CSSTextView span(String part, Object style) {
        SpannableString text = new SpannableString(getText());
        String plain = text.toString();
        boolean first = true;
        // The search resumes after each match, so in aaaa the piece aa matches at 0 and at 2. An
        // empty piece matches nothing.
        for (int at = plain.indexOf(part); part.length() > 0 && at >= 0; at = plain.indexOf(part, at + part.length())) {
            // One span object can cover only one range, so each later occurrence gets a fresh copy
            // of the first span.
            Object span = first ? style : (style instanceof ForegroundColorSpan
                    ? new ForegroundColorSpan(((ForegroundColorSpan) style).getForegroundColor())
                    : new AbsoluteSizeSpan(((AbsoluteSizeSpan) style).getSize(), true));
            text.setSpan(span, at, at + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            first = false;
        }
        setText(text);
        return this;
    }
}
