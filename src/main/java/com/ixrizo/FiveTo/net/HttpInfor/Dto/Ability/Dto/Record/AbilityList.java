/*
 * Declares a single private string field and no accessors or constructor.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Dto.Record;

public class AbilityList {

    private String classOneEnglishName;
}
