package com.ixrizo.FiveTo.widget.LikeAndComment.Comment;

/**
 * The author (or the privately addressed user) of a comment as the comment list shows it. roleType
 * 3 is the head teacher, 4 the assistant, 5 a parent.
 */
public class User {
    private String id;
    private String name;
    private Integer roleType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getRoleType() {
        return roleType;
    }

    public void setRoleType(Integer roleType) {
        this.roleType = roleType;
    }
}
