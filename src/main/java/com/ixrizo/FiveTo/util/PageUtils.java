/*
 * Tracks a list offset that grows by Information.perPageNum per page and resets to 0.
 */
package com.ixrizo.FiveTo.util;

import com.ixrizo.FiveTo.core.Information;

/**
 * RecyclerView分页计算类
 */
public class PageUtils {
    private int offset = 0;

    public boolean isFirstPage() {
        return offset == 0;
    }

    public void nextPage() {
        offset += Information.perPageNum;
    }

    public void reset() {
        offset = 0;
    }

    /**
     * Returns the item offset, not a page number.
     */
    public int getPage() {
        return offset;
    }
}
