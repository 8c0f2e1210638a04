package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.mBanner;

import java.util.List;

/**
 * The home banners, as FirstApi.getList returns them.
 */
public class BannerD {
    private List<BannerDto> list;

    public List<BannerDto> getList() {
        return list;
    }

    public void setList(List<BannerDto> list) {
        this.list = list;
    }
}
