package com.ixrizo.FiveTo.widget.charting.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixrizo.FiveTo.widget.charting.components.XAxis;

/**
 * Draws x axis labels that hold line breaks ("\n") as several lines, one under the other, each
 * centred on the label's position.
 */
public class CustomXAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;

    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
    }

    /** y is the baseline of the first line. */
    public void drawLabel(Canvas c, String text, float x, float y, Paint paint) {
        String[] lines = text.split("\n");
        float lineHeight = paint.getFontSpacing();
        for (int i = 0; i < lines.length; i++) {
            c.drawText(lines[i], x, y + i * lineHeight, paint);
        }
    }

    /** Lines a label takes, so the chart can keep room for them under the axis. */
    public int getLineCount(String text) {
        return text.split("\n").length;
    }
}
