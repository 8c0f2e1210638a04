/*
 * Pairs a child's name with the list of ParentInfo entries for that child; each field has a plain
 * getter and setter with no copying or null checks.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.ParentInfo;

import java.util.List;

public class ParentList {
   private String childName;

   public String getChildName() {
      return childName;
   }

   public void setChildName(String childName) {
      this.childName = childName;
   }

   private List<ParentInfo> parentInfoList;

   public List<ParentInfo> getParentInfoList() {
      return parentInfoList;
   }

   public void setParentInfoList(List<ParentInfo> parentInfoList) {
      this.parentInfoList = parentInfoList;
   }
}
