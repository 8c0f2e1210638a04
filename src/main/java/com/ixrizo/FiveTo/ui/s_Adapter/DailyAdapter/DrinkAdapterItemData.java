/*
 * Holds one drink record shown in a row's inner list and used to prefill the edit dialog; its id
 * is sent back when the record is edited.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

public class DrinkAdapterItemData {
    private Integer drinkID;

    /**
     * A value of 1 opens the edit dialog in water mode, and any other value opens it in milk mode.
     */
    private Integer drinkType;  //饮水类型（白开水，牛奶）

    private Integer drinkQuantity;  //饮水量

    private Long drinkTime;  //饮水时间

    private boolean usable;

    public Integer getDrinkID() {
        return drinkID;
    }

    public void setDrinkID(Integer drinkID) {
        this.drinkID = drinkID;
    }

    public Integer getDrinkType() {
        return drinkType;
    }

    public void setDrinkType(Integer drinkType) {
        this.drinkType = drinkType;
    }

    public Integer getDrinkQuantity() {
        return drinkQuantity;
    }

    public void setDrinkQuantity(Integer drinkQuantity) {
        this.drinkQuantity = drinkQuantity;
    }

    public Long getDrinkTime() {
        return drinkTime;
    }

    public void setDrinkTime(Long drinkTime) {
        this.drinkTime = drinkTime;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }
}
