/*
 * Holds one student row for the class-management list: sex, real name, avatar URL, id, invite
 * code, month, several Long timestamps and lastDays, each with a plain getter and setter. The
 * natural ordering compares lastDays in ascending order, so a list of these sorts by that count.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement;

public class ClassManagementData implements Comparable<ClassManagementData>
{
   private Integer sex;
   public Integer getSex() {
      return sex;
   }

   public void setSex(Integer sex) {
      this.sex = sex;
   }

   private Integer month;
   public Integer getMonth() {
      return month;
   }

   public void setMonth(Integer month) {
      this.month = month;
   }

   private Long regTime;

   public Long getRegTime() {
      return regTime;
   }

   public void setRegTime(Long regTime) {
      this.regTime = regTime;
   }

   private Long admissionTime;
   public Long getAdmissionTime() {
      return admissionTime;
   }

   public void setAdmissionTime(Long admissionTime) {
      this.admissionTime = admissionTime;
   }

   private String inviteCode;
   public String getInviteCode() {
      return inviteCode;
   }
   public void setInviteCode(String inviteCode) {
      this.inviteCode = inviteCode;
   }
   private Long lastPostTime;

   public Long getLastPostTime() {
      return lastPostTime;
   }

   public void setLastPostTime(Long lastPostTime) {
      this.lastPostTime = lastPostTime;
   }

   /**
    * The count the adapter shows as its badge when positive, and the sort key for compareTo.
    */
   private Integer lastDays;

   public Integer getLastDays() {
      return lastDays;
   }

   public void setLastDays(Integer lastDays) {
      this.lastDays = lastDays;
   }

   private Integer stuId;

   public Integer getStuId() {
      return stuId;
   }

   public void setStuId(Integer stuId) {
      this.stuId = stuId;
   }

   private String realName;

   public String getRealName() {
      return realName;
   }

   public void setRealName(String realName) {
      this.realName = realName;
   }

   private String headImgUrl;

   public String getHeadImgUrl() {
      return headImgUrl;
   }

   public void setHeadImgUrl(String headImgUrl) {
      this.headImgUrl = headImgUrl;
   }

   @Override
   public int compareTo(ClassManagementData o) {
      // Subtracts the unboxed lastDays values, so both must be non-null. For example, 2 against 5
      // gives -3, which puts this item first; equal counts give 0.
      return this.getLastDays() - o.getLastDays();
   }
}
