/*
 * Holds a title and a content text, each set and read through plain accessors that keep whatever
 * value is given, null included.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report;

public class ChooseReportTypeBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
