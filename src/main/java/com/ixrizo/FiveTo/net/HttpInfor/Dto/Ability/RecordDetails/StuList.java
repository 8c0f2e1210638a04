package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.RecordDetails;

/**
 * A child shown under an ability row of a record's detail: name and head picture.
 */
public class StuList {
    private String name;
    private String imgPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
