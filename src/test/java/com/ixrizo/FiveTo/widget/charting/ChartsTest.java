/*
 * Draws pie, line and bar charts at 600 × 400 onto a Canvas subclass that records arcs and texts,
 * then checks slice sweeps, percent labels, the order of axis names along x, and how two taps on
 * one bar first select it and then clear it.
 */
package com.ixrizo.FiveTo.widget.charting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.ixrizo.FiveTo.widget.charting.charts.BarChart;
import com.ixrizo.FiveTo.widget.charting.charts.LineChart;
import com.ixrizo.FiveTo.widget.charting.charts.PieChart;
import com.ixrizo.FiveTo.widget.charting.components.YAxis;
import com.ixrizo.FiveTo.widget.charting.data.BarData;
import com.ixrizo.FiveTo.widget.charting.data.BarDataSet;
import com.ixrizo.FiveTo.widget.charting.data.BarEntry;
import com.ixrizo.FiveTo.widget.charting.data.Entry;
import com.ixrizo.FiveTo.widget.charting.data.LineData;
import com.ixrizo.FiveTo.widget.charting.data.LineDataSet;
import com.ixrizo.FiveTo.widget.charting.data.PieData;
import com.ixrizo.FiveTo.widget.charting.data.PieDataSet;
import com.ixrizo.FiveTo.widget.charting.data.PieEntry;
import com.ixrizo.FiveTo.widget.charting.formatter.IndexAxisValueFormatter;
import com.ixrizo.FiveTo.widget.charting.formatter.PercentFormatter;
import com.ixrizo.FiveTo.widget.charting.highlight.Highlight;
import com.ixrizo.FiveTo.widget.charting.listener.OnChartValueSelectedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChartsTest {

    /** Keeps what a chart draws: the slices' sweeps and the texts with their x. */
    static class Recorder extends Canvas {
        final List<Float> sweeps = new ArrayList<>();
        final List<String> texts = new ArrayList<>();
        final List<Float> textX = new ArrayList<>();

        Recorder() {
            super(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
            sweeps.add(sweep);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            textX.add(x);
        }
    }

    /**
     * An exact measure and layout give the chart its content area before it draws.
     */
    private static Recorder draw(View chart) {
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 400);
        Recorder canvas = new Recorder();
        chart.draw(canvas);
        return canvas;
    }

    @Test
    public void pieSlicesTakeTheirShareOfTheCircleAndShowTheirPercentages() {
        PieChart chart = new PieChart(RuntimeEnvironment.getApplication());
        chart.setUsePercentValues(true);
        PieData data = new PieData(new PieDataSet(Arrays.asList(
                new PieEntry(1f, "a"), new PieEntry(1f, "b"), new PieEntry(2f, "c")), null));
        data.setValueFormatter(new PercentFormatter());
        chart.setData(data);

        Recorder canvas = draw(chart);

        // Values 1, 1 and 2 out of 4 give sweeps of 0.25 × 360 = 90, 90 and 0.5 × 360 = 180
        // degrees.
        assertEquals(Arrays.asList(90f, 90f, 180f), canvas.sweeps);
        // With percent values on, PercentFormatter turns the shares into texts such as 25% and
        // 50%.
        assertTrue(canvas.texts.containsAll(Arrays.asList("25%", "50%", "a", "c")));
    }

    @Test
    public void lineChartLabelsItsAxisWithTheIndexFormattersNamesInOrder() {
        LineChart chart = new LineChart(RuntimeEnvironment.getApplication());
        // IndexAxisValueFormatter names x values 0, 1 and 2 by their index in the array.
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(new String[]{"周一", "周二", "周三"}));
        chart.setData(new LineData(new LineDataSet(Arrays.asList(
                new Entry(0, 1f), new Entry(1, 3f), new Entry(2, 2f)), "")));

        Recorder canvas = draw(chart);

        int mon = canvas.texts.indexOf("周一"), tue = canvas.texts.indexOf("周二"), wed = canvas.texts.indexOf("周三");
        assertTrue(mon >= 0 && tue >= 0 && wed >= 0);
        // The names must be drawn with strictly rising x, matching their index order.
        assertTrue(canvas.textX.get(mon) < canvas.textX.get(tue) && canvas.textX.get(tue) < canvas.textX.get(wed));
    }

    @Test
    public void aTapSelectsTheBarUnderItAndASecondTapClearsIt() {
        BarChart chart = new BarChart(RuntimeEnvironment.getApplication());
        chart.setData(new BarData(new BarDataSet(Arrays.asList(
                new BarEntry(0, new float[]{2f, 1f}), new BarEntry(1, new float[]{4f})), "")));
        List<String> calls = new ArrayList<>();
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                calls.add("selected " + e.getX() + " " + e.getY());
            }

            @Override
            public void onNothingSelected() {
                calls.add("nothing");
            }
        });
        // Drawing lays out the chart, so the transformer below maps values onto the final content
        // area.
        draw(chart);
        // Value x 0.9 lies nearer the second bar at x 1 than the first at x 0, and y 1 is inside
        // both bars' height.
        float x = chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelX(0.9f);
        float y = chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelY(1f);

        // The same spot is tapped twice: the first tap selects the second bar and the second
        // clears it, calling onNothingSelected.
        for (int i = 0; i < 2; i++) {
            // Down at 0 ms and up at 10 ms at the same point make a tap.
            chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            chart.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        }

        assertEquals(Arrays.asList("selected 1.0 4.0", "nothing"), calls);
    }
}
