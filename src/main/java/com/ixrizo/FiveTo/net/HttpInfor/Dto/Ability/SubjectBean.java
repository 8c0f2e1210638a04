package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability;

/**
 * One subject (project theme) a record can be filed under, an element of SubjectApi.getSubjectList's
 * reply.
 */
public class SubjectBean {
    private int subject_id;
    private String subject_name;

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }
}
