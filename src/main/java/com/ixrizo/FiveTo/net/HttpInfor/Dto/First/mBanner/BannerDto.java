/*
 * Holds one banner's id and picture address through plain accessors with no checks.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.mBanner;

/**
 * One home banner: its picture's address.
 */
public class BannerDto {
    /**
     * Boxed, so it can be null.
     */
    private Integer bannerID;
    private String bannerUrl;

    public Integer getBannerID() {
        return bannerID;
    }

    public void setBannerID(Integer bannerID) {
        this.bannerID = bannerID;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }
}
