package com.ixrizo.FiveTo.net.SevenCow;

/**
 * A failed Qiniu step: a code (-5 session expired, 500 server busy, 1 upload failed) and a message.
 */
public class QiniuException extends Exception {
    private final int ecode;
    private final String emsg;

    public QiniuException(int ecode, String emsg) {
        super(emsg);
        this.ecode = ecode;
        this.emsg = emsg;
    }

    public int getEcode() {
        return ecode;
    }

    public String getEmsg() {
        return emsg;
    }
}
