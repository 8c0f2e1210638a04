/*
 * Holds a four-level tree of learning items. Each instance is a level-two entry with an ID, a name
 * and an English name, and it owns a list of level-three entries. Each level-three entry owns
 * level-four entries, and each of those owns level-five leaves that carry an isLearning value. The
 * classes have only getters and setters. Lists are stored and returned by reference, so changes
 * made through a returned list change the bean. The nested types are inner, not static, classes,
 * so each instance belongs to an enclosing instance of the level above.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability;

import java.util.List;

public class AbilityLearningListBean {

    /**
     * The level-two and level-three IDs are Strings, while the level-four and level-five IDs are
     * ints. Code that compares IDs across levels must convert between them.
     */
    private String classTwoID;
    private String classTwoName;
    private String classTwoEnglishName;
    /**
     * This list is null until it is set. Calling getThreeList before setThreeList returns null,
     * not an empty list, so callers that iterate it must check for null.
     */
    private List<three_list> threeList;

    public String getClassTwoID() {
        return classTwoID;
    }

    public void setClassTwoID(String classTwoID) {
        this.classTwoID = classTwoID;
    }

    public String getClassTwoName() {
        return classTwoName;
    }

    public void setClassTwoName(String classTwoName) {
        this.classTwoName = classTwoName;
    }

    public String getClassTwoEnglishName() {
        return classTwoEnglishName;
    }

    public void setClassTwoEnglishName(String classTwoEnglishName) {
        this.classTwoEnglishName = classTwoEnglishName;
    }

    public List<three_list> getThreeList() {
        return threeList;
    }

    public void setThreeList(List<three_list> threeList) {
        this.threeList = threeList;
    }

    /**
     * Because this is a non-static inner class, outside code can create it only through a
     * level-two instance, e.g. bean.new three_list(). Each instance also holds a hidden reference
     * to that enclosing bean.
     */
    public class three_list {

        private String classThreeID;
        private String classThreeEnglishName;
        private String classThreeName;
        private List<four_list> fourList;

        public String getClassThreeID() {
            return classThreeID;
        }

        public void setClassThreeID(String classThreeID) {
            this.classThreeID = classThreeID;
        }

        public String getClassThreeEnglishName() {
            return classThreeEnglishName;
        }

        public void setClassThreeEnglishName(String classThreeEnglishName) {
            this.classThreeEnglishName = classThreeEnglishName;
        }

        public String getClassThreeName() {
            return classThreeName;
        }

        public void setClassThreeName(String classThreeName) {
            this.classThreeName = classThreeName;
        }

        public List<four_list> getFourList() {
            return fourList;
        }

        public void setFourList(List<four_list> fourList) {
            this.fourList = fourList;
        }

        /**
         * This is also an inner class, so creating one needs a three_list instance first: bean.new
         * three_list(), then three.new four_list().
         */
        public class four_list {

            /**
             * This ID is an int, so an unset ID reads as 0 rather than null. An unset ID can't be
             * told apart from a real ID of 0.
             */
            private int classFourID;
            private String classFourEnglishName;
            private String classFourName;
            private List<five_list> fiveList;

            public int getClassFourID() {
                return classFourID;
            }

            public void setClassFourID(int classFourID) {
                this.classFourID = classFourID;
            }

            public String getClassFourEnglishName() {
                return classFourEnglishName;
            }

            public void setClassFourEnglishName(String classFourEnglishName) {
                this.classFourEnglishName = classFourEnglishName;
            }

            public String getClassFourName() {
                return classFourName;
            }

            public void setClassFourName(String classFourName) {
                this.classFourName = classFourName;
            }

            public List<five_list> getFiveList() {
                return fiveList;
            }

            public void setFiveList(List<five_list> fiveList) {
                this.fiveList = fiveList;
            }

            public class five_list {

                private int classFiveID;
                private String classFiveEnglishName;
                private String classFiveName;
                /**
                 * This is a plain int that defaults to 0 when never set. A leaf built without
                 * calling setIsLearning reads the same as one explicitly set to 0.
                 */
                private int isLearning;

                public int getClassFiveID() {
                    return classFiveID;
                }

                public void setClassFiveID(int classFiveID) {
                    this.classFiveID = classFiveID;
                }

                public String getClassFiveEnglishName() {
                    return classFiveEnglishName;
                }

                public void setClassFiveEnglishName(String classFiveEnglishName) {
                    this.classFiveEnglishName = classFiveEnglishName;
                }

                public String getClassFiveName() {
                    return classFiveName;
                }

                public void setClassFiveName(String classFiveName) {
                    this.classFiveName = classFiveName;
                }

                public int getIsLearning() {
                    return isLearning;
                }

                public void setIsLearning(int isLearning) {
                    this.isLearning = isLearning;
                }
            }
        }
    }
}
