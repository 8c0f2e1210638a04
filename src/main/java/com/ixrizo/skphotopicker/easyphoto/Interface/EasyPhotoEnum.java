package com.ixrizo.skphotopicker.easyphoto.Interface;

/**
 * The two kinds of media the picker handles, each with the MIME type it stands for.
 */
public enum EasyPhotoEnum {
    PHOTO("image/jpeg"),
    VIDEO("video/mp4");

    private final String type;

    EasyPhotoEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
