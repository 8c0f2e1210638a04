/*
 * Sets a chart marker's text to the tapped radar point's label and value. The label is the chart
 * X-axis formatter's output for the highlight's X, trimmed. The value is the entry's Y rounded
 * down.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget;

import android.content.Context;
import android.widget.TextView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.widget.charting.charts.Chart;
import com.ixrizo.FiveTo.widget.charting.charts.RadarChart;
import com.ixrizo.FiveTo.widget.charting.components.MarkerView;
import com.ixrizo.FiveTo.widget.charting.data.Entry;
import com.ixrizo.FiveTo.widget.charting.highlight.Highlight;

/**
 * The bubble over a tapped point of the ability radar: the area's name (the chart's spoke label)
 * and its count, e.g. "健康：12".
 */
public class RadarMarkerView extends MarkerView {

    private final TextView tvContent;

    public RadarMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String name = "";
        Chart<?> chart = getChartView();
        if (chart instanceof RadarChart) {
            // Only a RadarChart host yields a label. On any other chart, or when the label trims
            // to empty, only the number is shown.
            name = chart.getXAxis().getValueFormatter().getFormattedValue(highlight.getX(), chart.getXAxis()).trim();
        }
        // Takes the floor, then converts to int, so 12.9 shows as 12.
        String value = String.valueOf((int) Math.floor(e.getY()));
        tvContent.setText(name.isEmpty() ? value : name + "：" + value);
        // The text is set before the base refreshContent runs.
        super.refreshContent(e, highlight);
    }
}
