/*
 * Holds one student's record, made of a nested info object and a list of per-category level
 * entries. Getters and setters expose each field. The two nested types are plain holders reached
 * through the outer object.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis;

import java.util.List;

public class AnalysisClassDetailBean {
    private Integer studentID;
    private StudentInfo studentInfo;
    /**
     * Inside this class the name LevelList resolves to the nested class declared below, not to the
     * top-level LevelList in the same package.
     */
    private List<LevelList> levelList;

    public Integer getStudentID() {
        return studentID;
    }

    public void setStudentID(Integer studentID) {
        this.studentID = studentID;
    }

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
     * A non-static inner class, so creating one directly needs an enclosing
     * AnalysisClassDetailBean instance.
     */
    public class StudentInfo{
        private String realName;
        /**
         * Primitive int, so it reads 0 when unset, unlike the boxed studentID of the outer class.
         */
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

    public class LevelList{
        /**
         * classOneSum is boxed and may be null, while classOneID and levelStatus are primitive and
         * default to 0.
         */
        private Integer classOneSum;
        private int classOneID;
        private String classOneName;
        private String levelNum;
        private int levelStatus;

        public Integer getClassOneSum() {
            return classOneSum;
        }

        public void setClassOneSum(Integer classOneSum) {
            this.classOneSum = classOneSum;
        }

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
