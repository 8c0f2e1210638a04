/*
 * Tracks a row offset, not a page number. With perPageNum of 10, two nextPage calls make getPage
 * return 20, and reset returns to the first page.
 */
package com.ixrizo.staticpage.util;

import com.ixrizo.staticpage.Data.Information;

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

    public int getPage() {
        return offset;
    }
}
