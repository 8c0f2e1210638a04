/*
 * Groups the read and unread student lists for one item, each a list of ReadInfo. The fields are
 * package-private, and the setters store the given lists as they are, so callers share them and
 * can change them.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly;

import com.evlavan.skbaselibrary.data.Info.ReadInfo;

import java.util.List;

public class ReadStatusData {
    List<ReadInfo> hasReadStudentList;//hasReadStudentList	已读学生列表,	List<ReadInfo>

    List<ReadInfo> unReadStudentList;//unReadStudentList	未读学生列表,	List<ReadInfo>


    public List<ReadInfo> getHasReadStudentList() {
        return hasReadStudentList;
    }

    public void setHasReadStudentList(List<ReadInfo> hasReadStudentList) {
        this.hasReadStudentList = hasReadStudentList;
    }

    public List<ReadInfo> getUnReadStudentList() {
        return unReadStudentList;
    }

    public void setUnReadStudentList(List<ReadInfo> unReadStudentList) {
        this.unReadStudentList = unReadStudentList;
    }
}
