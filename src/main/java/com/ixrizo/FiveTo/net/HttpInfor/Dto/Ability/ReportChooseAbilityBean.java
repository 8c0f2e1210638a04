/*
 * Holds a level-two entry and its nested level-three, level-four and level-five entries. Each leaf
 * carries an ID, a name and a levelLastNum count. The classes have only getters and setters; lists
 * are returned by reference and are null until set. All IDs here are ints, unlike
 * AbilityLearningListBean, whose upper-level IDs are Strings.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability;

import java.util.List;

public class ReportChooseAbilityBean {

    /**
     * Unlike the nested lists, the int fields here never hold null. An entry that was never given
     * an ID reports 0.
     */
    private int classTwoID;
    private String classTwoName;
    private List<ThreeList> threeList;

    public int getClassTwoID() {
        return classTwoID;
    }

    public void setClassTwoID(int classTwoID) {
        this.classTwoID = classTwoID;
    }

    public String getClassTwoName() {
        return classTwoName;
    }

    public void setClassTwoName(String classTwoName) {
        this.classTwoName = classTwoName;
    }

    public List<ThreeList> getThreeList() {
        return threeList;
    }

    public void setThreeList(List<ThreeList> threeList) {
        this.threeList = threeList;
    }

    /**
     * Because this is a non-static inner class, building one from outside needs an enclosing bean,
     * e.g. bean.new ThreeList(). The same chain continues down: three.new FourList(), then
     * four.new FiveList().
     */
    public class ThreeList {

        private int classThreeID;
        private String classThreeName;
        private List<FourList> fourList;

        public String getClassThreeName() {
            return classThreeName;
        }

        public void setClassThreeName(String classThreeName) {
            this.classThreeName = classThreeName;
        }

        public List<FourList> getFourList() {
            return fourList;
        }

        public void setFourList(List<FourList> fourList) {
            this.fourList = fourList;
        }

        public int getClassThreeID() {
            return classThreeID;
        }

        public void setClassThreeID(int classThreeID) {
            this.classThreeID = classThreeID;
        }

        public class FourList {

            private int classFourID;
            private String classFourName;
            /**
             * This list is null until setFiveList is called, so callers that iterate getFiveList
             * must check for null.
             */
            private List<FiveList> fiveList;

            public int getClassFourID() {
                return classFourID;
            }

            public void setClassFourID(int classFourID) {
                this.classFourID = classFourID;
            }

            public String getClassFourName() {
                return classFourName;
            }

            public void setClassFourName(String classFourName) {
                this.classFourName = classFourName;
            }

            public List<FiveList> getFiveList() {
                return fiveList;
            }

            public void setFiveList(List<FiveList> fiveList) {
                this.fiveList = fiveList;
            }

            public class FiveList {

                private int classFiveID;
                private String classFiveName;
                /**
                 * An int that defaults to 0, so a leaf whose count was never set can't be told
                 * apart from one set to 0.
                 */
                private int levelLastNum;

                public int getClassFiveID() {
                    return classFiveID;
                }

                public void setClassFiveID(int classFiveID) {
                    this.classFiveID = classFiveID;
                }

                public String getClassFiveName() {
                    return classFiveName;
                }

                public void setClassFiveName(String classFiveName) {
                    this.classFiveName = classFiveName;
                }

                public int getLevelLastNum() {
                    return levelLastNum;
                }

                public void setLevelLastNum(int levelLastNum) {
                    this.levelLastNum = levelLastNum;
                }
            }
        }
    }


}
