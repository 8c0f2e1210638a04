package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

/**
 * Holds one temperature reading for a TempItemAdapter cell. The value is what the cell shows and
 * what the picker starts on, and the ID is what OnTemp reports when that reading is edited.
 */
public class TempAdapterItemData{
    private Float temperatureValue;
    /**
     * Boxed, so a reading may have no ID; TempAdapter.getTemperatureID then returns null.
     */
    private Integer temperatureID;
    private boolean usable;

    public TempAdapterItemData() {
    }

    public TempAdapterItemData(Float temperatureValue) {
        this.temperatureValue = temperatureValue;
    }

    public Integer getTemperatureID() {
        return temperatureID;
    }

    public void setTemperatureID(Integer temperatureID) {
        this.temperatureID = temperatureID;
    }

    public Float getTemperatureValue() {
        return temperatureValue;
    }

    public void setTemperatureValue(Float temperatureValue) {
        this.temperatureValue = temperatureValue;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }
}
