/*
 * Holds one top-level entry, an int id and a name, with a list of LevelList rows, each carrying an
 * int level id and three int sums. Only getters and setters are declared, so values go in and come
 * out unchanged.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability;

import java.util.List;

public class AnalysisClassBean {

    private int classOneID;
    private String classOneName;
    private List<LevelList> levelList;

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

    public List<LevelList> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<LevelList> levelList) {
        this.levelList = levelList;
    }

    /**
     * LevelList is a non-static inner class, so each instance needs an enclosing
     * AnalysisClassBean; it is a different type from the LevelList nested in
     * AnalysisClassDetailBean.
     */
    public class LevelList {

        private int abilityLevelID;
        /**
         * Unset sums read as 0, which looks the same as a real zero.
         */
        private int appearSum;
        private int developSum;
        private int secureSum;

        public int getAbilityLevelID() {
            return abilityLevelID;
        }

        public void setAbilityLevelID(int abilityLevelID) {
            this.abilityLevelID = abilityLevelID;
        }

        public int getAppearSum() {
            return appearSum;
        }

        public void setAppearSum(int appearSum) {
            this.appearSum = appearSum;
        }

        public int getDevelopSum() {
            return developSum;
        }

        public void setDevelopSum(int developSum) {
            this.developSum = developSum;
        }

        public int getSecureSum() {
            return secureSum;
        }

        public void setSecureSum(int secureSum) {
            this.secureSum = secureSum;
        }
    }
}
