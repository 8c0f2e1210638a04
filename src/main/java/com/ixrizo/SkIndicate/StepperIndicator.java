/*
 * Measures to 32dp tall and draws stepCount circles spaced evenly across the width, numbered from
 * 1, with a line leading into every circle after the first. Circles and lines at or before
 * currentStep use the red done color and the rest use light gray. setCurrentStep clamps the step
 * and redraws, and stepCount is read only once, in the constructor.
 */
package com.ixrizo.SkIndicate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of numbered step circles joined by lines; the steps up to the current one are filled.
 * The step count is 4 unless the layout sets stepCount.
 */
public class StepperIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Default 4; the constructor may replace it with an attribute named "stepCount" read with no
     * namespace.
     */
    private int stepCount = 4;
    private int currentStep;

    public StepperIndicator(Context context) {
        this(context, null);
    }

    public StepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            stepCount = attrs.getAttributeIntValue(null, "stepCount", stepCount);
        }
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getCurrentStep() {
        return currentStep;
    }

    /**
     * Kept between 0 and the last step.
     */
    public void setCurrentStep(int step) {
        // Example with 4 steps: 7 becomes 3 and -2 becomes 0; with a stepCount of 0 or less the
        // result is 0.
        currentStep = Math.max(0, Math.min(step, stepCount - 1));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 32dp in pixels; resolveSize keeps it unless the parent's spec caps or fixes the height,
        // and the width takes what the parent offers.
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of a third of the height leaves a margin above and below; the first and last
        // centres sit one radius in from the edges. Example: width 300 and height 96 give radius
        // 32 and span (300-64)/3 ≈ 78.7, so the centres are 32, 110.7, 189.3 and 268.
        float radius = getHeight() / 3f;
        float cy = getHeight() / 2f;
        // A single step has no span, so its one circle sits at the left edge.
        float span = stepCount > 1 ? (getWidth() - 2 * radius) / (stepCount - 1) : 0;
        int doneColor = Color.parseColor("#F04142");
        paint.setStrokeWidth(radius / 4);
        for (int i = 0; i < stepCount; i++) {
            float cx = radius + i * span;
            if (i > 0) {
                paint.setColor(i <= currentStep ? doneColor : Color.LTGRAY);
                // Runs from the previous circle's right edge to this circle's left edge and takes
                // the color of the step it leads into.
                canvas.drawLine(cx - span + radius, cy, cx - radius, cy, paint);
            }
            paint.setColor(i <= currentStep ? doneColor : Color.LTGRAY);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(Color.WHITE);
            // The text size equals the radius, and a baseline a third of the radius below the
            // centre places the digit roughly in the middle.
            paint.setTextSize(radius);
            canvas.drawText(String.valueOf(i + 1), cx, cy + radius / 3, paint);
        }
    }
}
