/*
 * Holds a dining type code with two counts, one for dining and one for not dining. Both counts are
 * stored independently; no total or check that they add up is made here, and all three stay null
 * until set.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Count;

public class IntakeData {

    private Integer diningType;
    private Integer dinningSum;
    private Integer unDiningSum;

    public Integer getDiningType() {
        return diningType;
    }

    public void setDiningType(Integer diningType) {
        this.diningType = diningType;
    }

    public Integer getDinningSum() {
        return dinningSum;
    }

    public void setDinningSum(Integer dinningSum) {
        this.dinningSum = dinningSum;
    }

    public Integer getUnDiningSum() {
        return unDiningSum;
    }

    public void setUnDiningSum(Integer unDiningSum) {
        this.unDiningSum = unDiningSum;
    }
}
