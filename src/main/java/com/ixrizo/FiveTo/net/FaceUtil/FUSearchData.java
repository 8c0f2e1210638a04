package com.ixrizo.FiveTo.net.FaceUtil;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Search.SearchData;

/**
 * One finished face search: index is the position of the face's photo in the picked list (-1 when
 * the face matched no one), searchData the reply whose first result names the student.
 */
public class FUSearchData {
    private int index;
    private SearchData searchData;

    public FUSearchData(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public SearchData getSearchData() {
        return searchData;
    }

    public void setSearchData(SearchData searchData) {
        this.searchData = searchData;
    }
}
