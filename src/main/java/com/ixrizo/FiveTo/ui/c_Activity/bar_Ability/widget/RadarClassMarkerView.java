package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget;

import android.content.Context;
import android.widget.TextView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis.LevelList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis.ThreeList;
import com.ixrizo.FiveTo.widget.charting.components.MarkerView;
import com.ixrizo.FiveTo.widget.charting.data.Entry;
import com.ixrizo.FiveTo.widget.charting.highlight.Highlight;

import java.util.List;

/**
 * The bubble over a tapped bar of the ability bar chart: the ability of that bar (bar i is
 * list item i) and the count of each of its levels, one line each, e.g. "水平D：3".
 */
public class RadarClassMarkerView extends MarkerView {

    private final TextView tvContent;
    private final List<ThreeList> threeLists;

    public RadarClassMarkerView(Context context, int layoutResource, List<ThreeList> threeLists) {
        super(context, layoutResource);
        this.threeLists = threeLists;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int index = (int) e.getX();
        if (threeLists != null && index >= 0 && index < threeLists.size()) {
            ThreeList three = threeLists.get(index);
            StringBuilder text = new StringBuilder(three.getClassThreeName() == null ? "" : three.getClassThreeName());
            if (three.getLevelList() != null) {
                for (LevelList level : three.getLevelList()) {
                    if (level.getAbilityLevel() != null) {
                        text.append("\n水平").append(level.getAbilityLevel()).append("：")
                                .append(level.getLevelSum() == null ? 0 : level.getLevelSum());
                    }
                }
            }
            tvContent.setText(text);
        }
        super.refreshContent(e, highlight);
    }
}
