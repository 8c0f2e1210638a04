/*
 * Draws a text view's text twice: first each laid-out line as a white outline, then the normal
 * text on top through the superclass, so only the outer part of the outline shows around the
 * glyphs. The outline paint is copied from the view's paint on every draw, so text size and other
 * paint settings follow the text, while setStrokeTypeface can give the outline its own typeface
 * and redraws.
 */
package com.ixrizo.SkTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text has a white outline drawn behind it.
 */
public class StrokeTextView extends AppCompatTextView {
    /**
     * Typeface for the outline only; null keeps the typeface copied from the text paint.
     */
    private Typeface strokeTypeface;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Text typeface, and the outline's (null: the same as the text).
     */
    public void setStrokeTypeface(Typeface typeface, Typeface stroke) {
        setTypeface(typeface);
        strokeTypeface = stroke;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        android.text.Layout layout = getLayout();
        if (layout != null) {
            Paint stroke = new Paint(getPaint());
            stroke.setStyle(Paint.Style.STROKE);
            // The stroke is an eighth of the text size, so 32 px text gets a 4 px outline, half of
            // it outside each glyph edge.
            stroke.setStrokeWidth(getTextSize() / 8);
            stroke.setColor(Color.WHITE);
            if (strokeTypeface != null) {
                stroke.setTypeface(strokeTypeface);
            }
            CharSequence text = layout.getText();
            for (int i = 0; i < layout.getLineCount(); i++) {
                // Each line uses the same start, end, x and baseline as the layout, shifted by the
                // padding, so the outline lines up with the text drawn by super.onDraw.
                canvas.drawText(text, layout.getLineStart(i), layout.getLineEnd(i),
                        getCompoundPaddingLeft() + layout.getLineLeft(i),
                        getTotalPaddingTop() + layout.getLineBaseline(i), stroke);
            }
        }
        // Drawn last so the filled text covers the inner half of the outline.
        super.onDraw(canvas);
    }
}
