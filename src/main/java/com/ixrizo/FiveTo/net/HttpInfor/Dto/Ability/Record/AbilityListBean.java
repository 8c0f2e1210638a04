/*
 * Models an ability catalogue as a four-level tree. The outer object is one level-two class with
 * its ID, two names and a type, plus a three_list of level-three entries. Each level-three entry
 * holds a four_list of entries, and each of those holds a five_list of leaf entries. Data is
 * reached only by walking down these nested lists, because no entry points back to its parent, so
 * code that needs a leaf's ancestors must keep them while it descends. The classes hold no
 * behaviour beyond getters and setters.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record;

import java.util.List;

public class AbilityListBean {

    /**
     * The level-two ID is a String here, while the IDs at the deeper levels are ints.
     */
    private String ability_class_two_id;
    private String class_two_name;
    private String class_two_english_name;
    /**
     * A primitive int, so an unset type reads as 0 rather than null.
     */
    private int type;
    /**
     * The field, its element type and its getter all share the name three_list; the element type
     * is the nested class below. A null list means no level-three entries were set.
     */
    private List<three_list> three_list;

    public String getAbility_class_two_id() {
        return ability_class_two_id;
    }

    public void setAbility_class_two_id(String ability_class_two_id) {
        this.ability_class_two_id = ability_class_two_id;
    }

    public String getClass_two_name() {
        return class_two_name;
    }

    public void setClass_two_name(String class_two_name) {
        this.class_two_name = class_two_name;
    }

    public String getClass_two_english_name() {
        return class_two_english_name;
    }

    public void setClass_two_english_name(String class_two_english_name) {
        this.class_two_english_name = class_two_english_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<three_list> getThree_list() {
        return three_list;
    }

    public void setThree_list(List<three_list> three_list) {
        this.three_list = three_list;
    }

    /**
     * One level-three node. It is static, so it can be created without an outer AbilityListBean
     * instance.
     */
    public static class three_list {

        private String class_three_name;
        private String class_three_english_name;
        private int ability_class_three_id;
        private int type;
        /**
         * Null until it is set, so code walking the tree should check it before iterating.
         */
        private List<four_list> four_list;

        public String getClass_three_name() {
            return class_three_name;
        }

        public void setClass_three_name(String class_three_name) {
            this.class_three_name = class_three_name;
        }

        public String getClass_three_english_name() {
            return class_three_english_name;
        }

        public void setClass_three_english_name(String class_three_english_name) {
            this.class_three_english_name = class_three_english_name;
        }

        public int getAbility_class_three_id() {
            return ability_class_three_id;
        }

        public void setAbility_class_three_id(int ability_class_three_id) {
            this.ability_class_three_id = ability_class_three_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<four_list> getFour_list() {
            return four_list;
        }

        public void setFour_list(List<four_list> four_list) {
            this.four_list = four_list;
        }

        /**
         * One level-four node. Unlike the other levels, it names itself with cycle_name and
         * cycle_english_name, and it has no type field.
         */
        public static class four_list {

            private String cycle_name;
            private String cycle_english_name;
            private int ability_class_four_id;
            /**
             * Holds the leaves of this branch; it is null when none were set.
             */
            private List<five_list> five_list;

            public int getAbility_class_four_id() {
                return ability_class_four_id;
            }

            public void setAbility_class_four_id(int ability_class_four_id) {
                this.ability_class_four_id = ability_class_four_id;
            }

            public String getCycle_name() {
                return cycle_name;
            }

            public void setCycle_name(String cycle_name) {
                this.cycle_name = cycle_name;
            }

            public String getCycle_english_name() {
                return cycle_english_name;
            }

            public void setCycle_english_name(String cycle_english_name) {
                this.cycle_english_name = cycle_english_name;
            }

            public List<five_list> getFive_list() {
                return five_list;
            }

            public void setFive_list(List<five_list> five_list) {
                this.five_list = five_list;
            }

            /**
             * Leaf node of the tree; it holds no further list. childNum and is_parents are stored
             * exactly as given, and nothing in this class relates them to any list.
             */
            public static class five_list {
                private int ability_class_five_id;
                private int childNum;
                private int is_parents;
                private String class_five_name;
                private String class_five_english_name;
                private String level_content;
                private String ability_level;
                private int type;
                private int level_num;
                /**
                 * The only boxed field in the leaf, so it alone can be null when unset, while the
                 * other int fields default to 0.
                 */
                private Integer isCheck;
                /**
                 * A plain int, unlike isCheck, so getIsLearning never returns null.
                 */
                private int isLearning;

                public int getIsLearning() {
                    return isLearning;
                }

                public void setIsLearning(int isLearning) {
                    this.isLearning = isLearning;
                }

                public int getChildNum() {
                    return childNum;
                }

                public void setChildNum(int childNum) {
                    this.childNum = childNum;
                }

                public String getClass_five_name() {
                    return class_five_name;
                }

                public void setClass_five_name(String class_five_name) {
                    this.class_five_name = class_five_name;
                }

                public String getClass_five_english_name() {
                    return class_five_english_name;
                }

                public void setClass_five_english_name(String class_five_english_name) {
                    this.class_five_english_name = class_five_english_name;
                }

                public String getLevel_content() {
                    return level_content;
                }

                public void setLevel_content(String level_content) {
                    this.level_content = level_content;
                }

                public int getAbility_class_five_id() {
                    return ability_class_five_id;
                }

                public void setAbility_class_five_id(int ability_class_five_id) {
                    this.ability_class_five_id = ability_class_five_id;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getIs_parents() {
                    return is_parents;
                }

                public void setIs_parents(int is_parents) {
                    this.is_parents = is_parents;
                }

                public int getLevel_num() {
                    return level_num;
                }

                public void setLevel_num(int level_num) {
                    this.level_num = level_num;
                }

                public String getAbility_level() {
                    return ability_level;
                }

                public void setAbility_level(String ability_level) {
                    this.ability_level = ability_level;
                }

                /**
                 * Code that unboxes this into an int must handle null first, or it gets a
                 * NullPointerException.
                 */
                public Integer getIsCheck() {
                    return isCheck;
                }

                public void setIsCheck(Integer isCheck) {
                    this.isCheck = isCheck;
                }
            }
        }
    }
}
