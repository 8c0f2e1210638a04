/*
 * Pairs each daily item kind with an int code and a Chinese label. getType supplies the code that
 * UpDataDailyBatch.Builder stores as updateType, and getValue returns the label.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Batch;

public enum UpDataDailyBatchType {

    ATTENDANCE(0,"出勤"),SLEEP(1,"午睡"),DINING(2,"进餐"),WASH(3,"盥洗"),TEMP(4,"测温"),
    DRINK_WATER(5,"喝水"),DRINK_MILk(6,"喝奶");

    private int type;
    private String value;
    UpDataDailyBatchType(int value,String info) {
        type=value;
        this.value=info;
    }


    public int getType() {
        return type;
    }
    public String getValue() {
        return value;
    }
}
