package com.ixrizo.FiveTo.net.SevenCowUtil.QNType;

/**
 * What an upload is; the number travels as the x:type upload variable (1 picture, 2 video, 3 a
 * video's cover).
 */
public enum QNResourceType {
    PICTURE(1),
    VIDEO(2),
    Cover(3);

    private final int type;

    QNResourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
