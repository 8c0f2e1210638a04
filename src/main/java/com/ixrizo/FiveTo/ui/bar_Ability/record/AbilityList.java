/*
 * Holds a single private name string and exposes no accessors.
 */
package com.ixrizo.FiveTo.ui.bar_Ability.record;

public class AbilityList {

    private String classOneEnglishName;

}
