package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.RecordDetails;

import java.util.List;

/**
 * One ability or learning-quality row of a record's detail: its title and content, the first-level
 * id that picks its colour, and the children observed in it.
 */
public class AbilityDetailBean {
    private String title;
    private String content;
    private Integer oneId;
    private List<StuList> studentList;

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

    public Integer getOneId() {
        return oneId;
    }

    public void setOneId(Integer oneId) {
        this.oneId = oneId;
    }

    public List<StuList> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<StuList> studentList) {
        this.studentList = studentList;
    }
}
