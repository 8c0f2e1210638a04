package com.ixrizo.skphotopicker.easyphoto.result;

/**
 * Whether one more picture or video may be taken into the grid, with the hint shown when not.
 */
public enum MyEasyPhotoResult {
    SUCCESS(""),
    SIN_TYPE("图片和视频不能同时选择"),
    PIC_OUT("已达到可选择的最大数量");

    private final String hint;

    MyEasyPhotoResult(String hint) {
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }
}
