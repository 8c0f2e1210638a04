/*
 * Holds one second-level ability entry as a four-level tree: the entry owns a list of third-level
 * entries, each third-level entry owns a list of cycles, and each cycle owns a list of fifth-level
 * items. Each type only stores values through getters and setters, with no checks, defaults or
 * links between levels beyond the lists themselves. The nested types are non-static inner classes,
 * so building one with new needs an instance of the enclosing type; an outer bean and its lists
 * are the only shared state.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability;

import java.util.List;

/**
 * Top of the tree; its three_list field holds the child level, and each child holds its own list
 * in turn.
 */
public class AbilityListBean {

    //自考子能力中心  二级中心名称
    private String class_two_name;

    //二级中心英文名
    private String class_two_english_name;

    //分类
    private int type;

    /**
     * Returns 0 when no value was ever set, since type is a primitive int.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    //能力循环列表
    private List<three_list> three_list;

    /**
     * The second-level id is kept as a String, while every lower level uses an int id, so
     * comparing ids across levels needs a conversion.
     */
    public String getAbility_class_two_id() {
        return ability_class_two_id;
    }

    public void setAbility_class_two_id(String ability_class_two_id) {
        this.ability_class_two_id = ability_class_two_id;
    }

    private String ability_class_two_id;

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

    /**
     * Returns the stored list itself, not a copy, so changes made through it reach this bean; it
     * is null until set.
     */
    public List<AbilityListBean.three_list> getThree_list() {
        return three_list;
    }

    /**
     * Keeps the caller's list reference as is; later changes to that list show up here.
     */
    public void setThree_list(List<AbilityListBean.three_list> three_list) {
        this.three_list = three_list;
    }


    /**
     * Inner class whose name matches the outer field three_list; Java keeps type and field names
     * apart, so both stay valid and the generic type refers to this class.
     */
    public class three_list{
        //三级能力中心名
        private  String class_three_name;

        public String getClass_three_name() {
            return class_three_name;
        }
        public void setClass_three_name(String class_three_name) {
            this.class_three_name = class_three_name;
        }

        //三级能力中心英文名
        private  String class_three_english_name;

        public String getClass_three_english_name() {
            return class_three_english_name;
        }
        public void setClass_three_english_name(String class_three_english_name) {
            this.class_three_english_name = class_three_english_name;
        }

        //能力中心三id
        private int ability_class_three_id;

        /**
         * An int id, so an unset id reads as 0 and cannot be told apart from a real id of 0.
         */
        public int getAbility_class_three_id() {
            return ability_class_three_id;
        }
        public void setAbility_class_three_id(int ability_class_three_id) {
            this.ability_class_three_id = ability_class_three_id;
        }
        //分类
        private int type;
        public int getType() {
            return type;
        }
        public void setType(int type) {
            this.type = type;
        }

        //能力项目循环

        private List<four_list> four_list;

        /**
         * Same sharing rule as the outer list: the same reference is returned, or null if none was
         * set.
         */
        public List<AbilityListBean.three_list.four_list> getFour_list() {
            return four_list;
        }

        public void setFour_list(List<AbilityListBean.three_list.four_list> four_list) {
            this.four_list = four_list;
        }


        /**
         * One cycle under a third-level entry, holding its own id, both names and the fifth-level
         * list.
         */
        public class four_list{
            //周期名
            private String cycle_name;
            public String getCycle_name() {
                return cycle_name;
            }
            public void setCycle_name(String cycle_name) {
                this.cycle_name = cycle_name;
            }
            //周期英文名
            private String cycle_english_name;
            public String getCycle_english_name() {
                return cycle_english_name;
            }
            public void setCycle_english_name(String cycle_english_name) {
                this.cycle_english_name = cycle_english_name;
            }
            //周期id
            private int  ability_class_four_id;
            public int getAbility_class_four_id() {
                return ability_class_four_id;
            }
            public void setAbility_class_four_id(int ability_class_four_id) {
                this.ability_class_four_id = ability_class_four_id;
            }

            // 循环五列表
            private List<five_list> five_list;

            /**
             * Returns the leaf list reference held by this cycle, null until setFive_list is
             * called.
             */
            public List<AbilityListBean.three_list.four_list.five_list> getFive_list() {
                return five_list;
            }

            public void setFive_list(List<AbilityListBean.three_list.four_list.five_list> five_list) {
                this.five_list = five_list;
            }

            /**
             * Leaf level of the tree; it holds no further list, only ids, names, text and int
             * markers.
             */
            public class five_list{
                //循环五的id
                private int ability_class_five_id;
                public int getAbility_class_five_id() {
                    return ability_class_five_id;
                }
                public void setAbility_class_five_id(int ability_class_five_id) {
                    this.ability_class_five_id = ability_class_five_id;
                }

                //循环五的名称
                private String class_five_name;
                public String getClass_five_name() {
                    return class_five_name;
                }
                public void setClass_five_name(String class_five_name) {
                    this.class_five_name = class_five_name;
                }

                //循环五的英文名
                private String class_five_english_name;
                public String getClass_five_english_name() {
                    return class_five_english_name;
                }
                public void setClass_five_english_name(String class_five_english_name) {
                    this.class_five_english_name = class_five_english_name;
                }

                //循环五的分类
                private int type;
                /**
                 * Separate from the type fields of the outer levels; each level stores its own
                 * value.
                 */
                public int getType() {
                    return type;
                }
                public void setType(int type) {
                    this.type = type;
                }

                //循环五的附注内容
                private String level_content;
                public String getLevel_content() {
                    return level_content;
                }
                public void setLevel_content(String level_content) {
                    this.level_content = level_content;
                }


                //是否有子级菜单
                private int is_parents;
                /**
                 * Stored as an int, not a boolean; this class gives its values no meaning and does
                 * no checking.
                 */
                public int getIs_parents() {
                    return is_parents;
                }
                public void setIs_parents(int is_parents) {
                    this.is_parents = is_parents;
                }

                //分支编号
                private int level_num;
                /**
                 * Plain int; no range is enforced here, and an unset value reads as 0.
                 */
                public int getLevel_num() {
                    return level_num;
                }
                public void setLevel_num(int level_num) {
                    this.level_num = level_num;
                }

                //能力等级标注
                private int ability_level;
                /**
                 * Plain int marker for this item's ability level; it defaults to 0 when never set.
                 */
                public int getAbility_level() {
                    return ability_level;
                }
                public void setAbility_level(int ability_level) {
                    this.ability_level = ability_level;
                }
            }
        }
    }
}
