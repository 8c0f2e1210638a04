/*
 * Holds one drink record for PushPreviewDrinkAdapter, with boxed fields so that null can mean
 * unset; the adapter treats a null or zero time, and a null, zero or -1 quantity, as absent.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

public class PushPreviewDrinkData {
    private Integer drinkType; //1 喝水 2 喝奶

    private Integer drinkQuantity;  //-1 暂无数据

    private Long drinkTime;  //时间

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
}
