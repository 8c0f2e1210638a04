package com.ixrizo.FiveTo.util;

import com.ixrizo.FiveTo.core.Information;

/**
 * RecyclerView分页计算类
 */
public class PageUtils {
    /**
     * Holds an item offset, not a page index. With Information.perPageNum at 10 it goes 0, 10, 20.
     */
    private int page = 0;

    public boolean isFirstPage() {
        return page == 0;
    }

    public void nextPage() {
        page += Information.perPageNum;
    }

    public void reset() {
        page = 0;
    }

    public int getPage() {
        return page;
    }
}
