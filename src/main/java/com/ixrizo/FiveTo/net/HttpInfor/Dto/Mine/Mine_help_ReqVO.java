package com.ixrizo.FiveTo.net.HttpInfor.Dto.Mine;

import java.util.List;

/**
 * One page of help video groups (/nursery/help/getListNew).
 */
public class Mine_help_ReqVO {
    private List<Mine_Help> list;

    public List<Mine_Help> getList() {
        return list;
    }

    public void setList(List<Mine_Help> list) {
        this.list = list;
    }
}
