/*
 * Carries one column title, which TopAdapter writes into its titleText view.
 */
package com.ixrizo.skcustom.DailyPush.Bean;

public class PushRowData {
    private String topTitle;

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }
}
