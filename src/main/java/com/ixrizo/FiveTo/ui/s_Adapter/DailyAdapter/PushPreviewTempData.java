package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

/**
 * One temperature reading of the push preview: the value as text and its time (HH:mm).
 */
public class PushPreviewTempData {
    private String temp;
    private String time;

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
