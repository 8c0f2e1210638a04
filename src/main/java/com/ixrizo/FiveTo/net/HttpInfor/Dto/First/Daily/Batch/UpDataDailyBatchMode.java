/*
 * Maps the two batch operations to the int codes sent as updateMode: ADDED is 1, REPEAL is 2.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Batch;

public enum UpDataDailyBatchMode {

    ADDED(1),
    REPEAL(2);

    private int mode;
    UpDataDailyBatchMode(int value) {
        mode =value;
    }


    public int getMode() {
        return mode;
    }
}
