package com.ixrizo.staticpage.util;

import com.ixrizo.staticpage.Data.Information;

public class PageUtils {
    private int page = 0;

    public boolean isFirstPage() {
        return page == 0;
    }
    public void nextPage() {
        // Holds an item offset, not a page index. Two calls give 2 × perPageNum.
        page += Information.perPageNum;
    }
    public void reset() {
        page = 0;
    }

    public int getPage() {
        return page;
    }
}
