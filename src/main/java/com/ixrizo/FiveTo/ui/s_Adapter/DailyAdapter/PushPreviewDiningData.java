package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

/**
 * One meal of the push preview: the meal's label and the amount eaten (-1: no record).
 */
public class PushPreviewDiningData {
    private String type;
    private Float value = -1f;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Float getValue() {
        return value;
    }

    public void setValue(Float value) {
        this.value = value;
    }
}
