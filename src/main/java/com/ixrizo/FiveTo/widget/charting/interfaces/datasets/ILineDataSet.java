package com.ixrizo.FiveTo.widget.charting.interfaces.datasets;

/**
 * A series that a LineData takes; LineDataSet is the one kind there is.
 */
public interface ILineDataSet {

    String getLabel();

    int getColor();
}
