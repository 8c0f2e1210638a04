/*
 * Holds one dining entry: its type, amount, time and image URL. All four are nullable wrappers or
 * references, so an unset value reads back as null.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Info;

public class DiningInfo {
    private Integer diningType;
    /**
     * The amount is a Float here, unlike the Integer dining count in the batch-update request.
     */
    private Float diningNumber;
    private Long diningTime ;
    private String imgUrl ;

    public Integer getDiningType() {
        return diningType;
    }

    public void setDiningType(Integer diningType) {
        this.diningType = diningType;
    }

    public Float getDiningNumber() {
        return diningNumber;
    }

    public void setDiningNumber(Float diningNumber) {
        this.diningNumber = diningNumber;
    }

    public Long getDiningTime() {
        return diningTime;
    }

    public void setDiningTime(Long diningTime) {
        this.diningTime = diningTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
