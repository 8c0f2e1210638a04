package com.ixrizo.FiveTo.net.HttpInfor.Dto.Mine;

import java.util.List;

/**
 * One page of the help list: its groups.
 */
public class Mine_help_ReqVO {
    private List<Mine_Help> list;

    public List<Mine_Help> getList() {
        return list;
    }
}
