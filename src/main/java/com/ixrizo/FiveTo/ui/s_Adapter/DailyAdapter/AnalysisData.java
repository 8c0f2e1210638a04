/*
 * A mutable pair of strings, a title and a value, named for a left and a right position; both are
 * set in the constructor and can be replaced through setters.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

public class AnalysisData {
   private String LeftTitle;
   private String RightValue;

    public AnalysisData(String leftTitle, String rightValue) {
        LeftTitle = leftTitle;
        RightValue = rightValue;
    }

    public String getLeftTitle() {
        return LeftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        LeftTitle = leftTitle;
    }

    public String getRightValue() {
        return RightValue;
    }

    public void setRightValue(String rightValue) {
        RightValue = rightValue;
    }

}
