/*
 * Draws an edit text as six boxes side by side, one character per box, and onDraw replaces the
 * base drawing entirely. A length filter caps input at six characters. The text watcher calls the
 * OnInputListener each time a change leaves the text at exactly six characters, so the listener
 * can fire more than once. onDraw recomputes the box sizes from the view width on every draw and
 * outlines the box of the next character to type.
 */
package com.ixrizo.splitedittextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A code entry drawn as a row of boxes, one character each (6 by default). When the last box is
 * filled the OnInputListener gets the whole code.
 */
public class SplitEditTextView extends AppCompatEditText {
    private final int inputCount = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnInputListener onInputListener;

    public SplitEditTextView(Context context) {
        this(context, null);
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputCount)});
        setCursorVisible(false);
        // Removing the background hides the usual edit-text underline, so only the boxes from
        // onDraw show.
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2);
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == inputCount && onInputListener != null) {
                    onInputListener.onInputFinished(s.toString());
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        this.onInputListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The gap is an eighth of one sixth of the width. On a 480-pixel view it is 10 pixels, and
        // each box is (480 - 5 * 10) / 6, about 71.7 pixels.
        float gap = getWidth() / (float) inputCount / 8;
        float box = (getWidth() - gap * (inputCount - 1)) / inputCount;
        float height = getHeight();
        CharSequence text = getText() == null ? "" : getText();
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        for (int i = 0; i < inputCount; i++) {
            float left = i * (box + gap);
            // The box whose index equals the text length, the next one to fill, gets the highlight
            // colour; once all six are filled, no box is highlighted.
            boxPaint.setColor(i == text.length() ? Color.parseColor("#F04142") : Color.GRAY);
            canvas.drawRect(new RectF(left + 1, 1, left + box - 1, height - 1), boxPaint);
            if (i < text.length()) {
                // Subtracting half of descent plus ascent from the middle centres the glyphs
                // vertically in the box.
                float baseline = height / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), left + box / 2, baseline, textPaint);
            }
        }
    }
}
