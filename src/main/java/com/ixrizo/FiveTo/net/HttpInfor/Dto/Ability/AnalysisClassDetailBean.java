/*
 * Pairs one StudentInfo, a name and an int student id, with a list of LevelList rows that each
 * hold an id, a name, a levelNum string and an int levelStatus. The class only stores and returns
 * these values through getters and setters.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability;

import java.util.List;

public class AnalysisClassDetailBean {

    private StudentInfo studentInfo;
    private List<LevelList> levelList;

    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }

    public List<LevelList> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<LevelList> levelList) {
        this.levelList = levelList;
    }

    /**
     * Non-static inner class: creating one needs an enclosing AnalysisClassDetailBean instance.
     */
    public class StudentInfo {

        private String realName;
        private int studentID;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getStudentID() {
            return studentID;
        }

        public void setStudentID(int studentID) {
            this.studentID = studentID;
        }
    }

    /**
     * Shares its simple name with AnalysisClassBean.LevelList but has different fields, so the
     * import or qualifier decides which one a caller gets.
     */
    public class LevelList {

        private int classOneID;
        private String classOneName;
        /**
         * levelNum is a String here, unlike the int ids beside it, so numeric comparisons need
         * parsing first.
         */
        private String levelNum;
        private int levelStatus;

        public int getClassOneID() {
            return classOneID;
        }

        public void setClassOneID(int classOneID) {
            this.classOneID = classOneID;
        }

        public String getClassOneName() {
            return classOneName;
        }

        public void setClassOneName(String classOneName) {
            this.classOneName = classOneName;
        }

        public String getLevelNum() {
            return levelNum;
        }

        public void setLevelNum(String levelNum) {
            this.levelNum = levelNum;
        }

        public int getLevelStatus() {
            return levelStatus;
        }

        public void setLevelStatus(int levelStatus) {
            this.levelStatus = levelStatus;
        }
    }
}
