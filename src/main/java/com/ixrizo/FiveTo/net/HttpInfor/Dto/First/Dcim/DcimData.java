package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Dcim;

import java.util.List;

/**
 * One page of the class album, as DcimApi.list returns it.
 */
public class DcimData {
    private List<DcimAttach> list;

    public List<DcimAttach> getList() {
        return list;
    }

    public void setList(List<DcimAttach> list) {
        this.list = list;
    }
}
