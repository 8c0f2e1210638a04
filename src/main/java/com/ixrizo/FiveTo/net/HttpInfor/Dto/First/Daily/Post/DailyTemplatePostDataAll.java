/*
 * Pairs a student ID string with a list of DailyTemplatePostDataItem entries in studentJson,
 * stored and returned exactly as given, with no checks.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Post;

import java.util.List;

public class DailyTemplatePostDataAll {
    private String studentID;
    private List<DailyTemplatePostDataItem> studentJson;

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public List<DailyTemplatePostDataItem> getStudentJson() {
        return studentJson;
    }

    public void setStudentJson(List<DailyTemplatePostDataItem> studentJson) {
        this.studentJson = studentJson;
    }
}
