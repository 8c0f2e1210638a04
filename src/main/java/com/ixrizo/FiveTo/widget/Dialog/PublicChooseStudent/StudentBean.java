/*
 * Plain mutable holder with no logic of its own; id and sex are boxed and may be null, while check
 * is a primitive that starts false.
 */
package com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent;

/**
 * One student in the shared choose-students sheet; check is whether the student is chosen.
 */
public class StudentBean {
    private Integer id;
    private String name;
    private String headimgurl;
    private Integer sex;
    private boolean check;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
