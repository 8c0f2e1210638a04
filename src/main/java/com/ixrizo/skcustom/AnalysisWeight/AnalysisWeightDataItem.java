package com.ixrizo.skcustom.AnalysisWeight;

/**
 * One choice of an AnalysisWeight: its title and what a tap on it does.
 */
public class AnalysisWeightDataItem {

    private final String title;
    private final OnItemClick onItemClick;

    public AnalysisWeightDataItem(String title, OnItemClick onItemClick) {
        this.title = title;
        this.onItemClick = onItemClick;
    }

    public String getTitle() {
        return title;
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }
}
