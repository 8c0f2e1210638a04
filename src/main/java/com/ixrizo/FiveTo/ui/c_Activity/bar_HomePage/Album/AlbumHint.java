/*
 * Pairs each selection outcome with a numeric code and a message string; the codes run 0 to 3 in
 * declaration order and are read back through getType and getHint.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Album;

public enum AlbumHint {

    SUCCEED(0, "成功"),
    TYPE_ERROR(1, "不能同时选择图片和视频"),
    PHOTO_OUT(2, "不能再选图片了"),
    VIDEO_OUT(3, "不能再选视频了");

    //描述，表示别名
    private String hint;
    //编号
    private int type;

    //// 带参数的构造器
    private AlbumHint(int type, String hint) {
        this.type = type;
        this.hint = hint;
    }
    //get方法，用于返回类型
    public int getType() {
        return type;
    }

    //get方法，用于返回别名
    public String getHint() {
        return hint;
    }
}
