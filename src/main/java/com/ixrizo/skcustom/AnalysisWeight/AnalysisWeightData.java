/*
 * The Builder gathers the choices in a list, and build hands a copy of that list to the private
 * constructor; AnalysisWeight.setData then reads it through getItems.
 */
package com.ixrizo.skcustom.AnalysisWeight;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of an AnalysisWeight, in order: the first one given to the Builder, then each
 * setItem.
 */
public class AnalysisWeightData {

    private final List<AnalysisWeightDataItem> items;

    private AnalysisWeightData(List<AnalysisWeightDataItem> items) {
        this.items = items;
    }

    public List<AnalysisWeightDataItem> getItems() {
        return items;
    }

    public static class Builder {

        private final List<AnalysisWeightDataItem> items = new ArrayList<>();

        /**
         * The first choice comes in through the constructor, so every built list holds at least
         * one item.
         */
        public Builder(String title, OnItemClick onItemClick) {
            items.add(new AnalysisWeightDataItem(title, onItemClick));
        }

        public Builder setItem(AnalysisWeightDataItem item) {
            items.add(item);
            return this;
        }

        public AnalysisWeightData build() {
            // A copy, so setItem calls made after build leave an AnalysisWeightData that was
            // already built unchanged.
            return new AnalysisWeightData(new ArrayList<>(items));
        }
    }
}
