/*
 * Holds one bar's count and color for HomePageSingleView, which uses num for the bar height and
 * label and columnColor for both the bar and its text.
 */
package com.ixrizo.skcustom.ChatView;

//数据封装类
public class SingleViewData {
    private int num;
    private int columnColor;

    public SingleViewData() {
    }

    public SingleViewData(int num, int columnColor) {
        this.num = num;
        this.columnColor = columnColor;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getColumnColor() {
        return columnColor;
    }

    public void setColumnColor(int columnColor) {
        this.columnColor = columnColor;
    }

}
