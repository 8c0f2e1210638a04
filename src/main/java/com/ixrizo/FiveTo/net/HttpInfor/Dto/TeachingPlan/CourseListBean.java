package com.ixrizo.FiveTo.net.HttpInfor.Dto.TeachingPlan;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AddUserInfo;

import java.util.List;

/**
 * A page of the course library (the course/list reply); course/info answers with one CourseInfo.
 */
public class CourseListBean {
    private List<CourseInfo> list;

    public List<CourseInfo> getList() {
        return list;
    }

    /**
     * One course: its name and logo, the document (fileName, fileUrl, a PDF) and who added it when
     * (addTime in seconds).
     */
    public static class CourseInfo {
        private Integer courseID;
        private String courseName;
        private String courseLogo;
        private String fileName;
        private String fileUrl;
        private Long addTime;
        private AddUserInfo addUserInfo;

        public Integer getCourseID() {
            return courseID;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseLogo() {
            return courseLogo;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public Long getAddTime() {
            return addTime;
        }

        public AddUserInfo getAddUserInfo() {
            return addUserInfo;
        }
    }
}
