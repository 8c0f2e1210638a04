/*
 * Serializable holder pairing a url string with one of the four kinds in the nested enum; both
 * fields start from the constructor arguments and stay mutable through setters.
 */
package com.ixrizo.FiveTo.widget.photopicker.entity;

import java.io.Serializable;

public class ResourceType implements Serializable {
    private String url;
    private type mtype;

    public ResourceType(String url, type mtype) {
        this.url = url;
        this.mtype = mtype;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public type getMtype() {
        return mtype;
    }

    public void setMtype(type mtype) {
        this.mtype = mtype;
    }

    public enum type{
        VIDEO,ONLINEPICTURE,LOCALPICTURE,COVER
    }




}
