package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

/**
 * One washroom entry of the push preview: the type slot and the value slot the adapter shows.
 */
public class PushPreviewWashUpData {
    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
