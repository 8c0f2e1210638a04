/*
 * Pairs one uploaded image or video path with the student IDs tied to it, and renders them as
 * JSON-like text only in toString.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Info;

import java.util.Arrays;

public class AttachUploadingInfo {
    private String img;
    private Integer[] stuList;
    private Integer type;   //0:视频

    public AttachUploadingInfo(Integer type,String img, Integer[] stuList) {
        this.type = type;
        this.img = img;
        this.stuList = stuList;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Integer[] getStuList() {
        return stuList;
    }

    public void setStuList(Integer[] stuList) {
        this.stuList = stuList;
    }

    @Override
    public String toString() {
        // type must be non-null because it unboxes here; 0 uses the key "video" and any other
        // value "img". For example, type 0, img "a.mp4" and stuList {3,5} give
        // {"video":"a.mp4","stuList":"[3, 5]"}.
        if(type == 0){
            return "{\"video\":\"" + img + "\",\"stuList\":\"" + Arrays.toString(stuList) + "\"}";
        }else{
            return "{\"img\":\"" + img + "\",\"stuList\":\"" + Arrays.toString(stuList) + "\"}";
        }
    }
}
