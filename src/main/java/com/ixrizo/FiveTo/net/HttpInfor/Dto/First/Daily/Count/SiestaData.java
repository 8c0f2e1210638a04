/*
 * Holds two Integer counts, one for napping and one for not napping, stored independently with no
 * derived total.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Count;

public class SiestaData {

    private Integer sleepSum;
    private Integer unSleepSum;

    public Integer getSleepSum() {
        return sleepSum;
    }

    public void setSleepSum(Integer sleepSum) {
        this.sleepSum = sleepSum;
    }

    public Integer getUnSleepSum() {
        return unSleepSum;
    }

    public void setUnSleepSum(Integer unSleepSum) {
        this.unSleepSum = unSleepSum;
    }
}
