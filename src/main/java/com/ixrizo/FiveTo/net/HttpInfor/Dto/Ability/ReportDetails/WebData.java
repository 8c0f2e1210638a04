/*
 * Pairs a session ID with a DataDetail that holds the values describing one report view: report
 * ID, type, school year, term, a date array, start and end times and a user ID. The outer class
 * only stores and returns these two references.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportDetails;

public class  WebData {
    private String sessionID;
    private WebData.DataDetail dataDetail;

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public WebData.DataDetail getDataDetail() {
        return dataDetail;
    }

    public void setDataDetail(WebData.DataDetail dataDetail) {
        this.dataDetail = dataDetail;
    }

    /**
     * Static nested, so a DataDetail can be created and filled without a WebData instance and then
     * attached through setDataDetail.
     */
    public static class DataDetail {
        //报告id
        private Integer report_id;
        //报告type
        private Integer typeValue;

        //学年
        private Integer schoolYearValue;
        //学期
        private Integer termsValue;

        //日期
        private String[] dateValue;
        // The report's period (seconds), as ReportDetailActivity hands it to the page.
        private Long start_time;
        private Long end_time;
        /**
         * user_id and report_id use snake_case names while the other fields use camelCase; any
         * code that maps these fields by name must use these exact spellings.
         */
        private Integer user_id;

        /**
         * start_time and end_time have setters but no getters, so outside this class they can only
         * be read through reflection.
         */
        public void setStart_time(Long start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(Long end_time) {
            this.end_time = end_time;
        }

        public Integer getTypeValue() {
            return typeValue;
        }

        public void setTypeValue(Integer typeValue) {
            this.typeValue = typeValue;
        }

        public Integer getSchoolYearValue() {
            return schoolYearValue;
        }

        public void setSchoolYearValue(Integer schoolYearValue) {
            this.schoolYearValue = schoolYearValue;
        }

        public Integer getTermsValue() {
            return termsValue;
        }

        public void setTermsValue(Integer termsValue) {
            this.termsValue = termsValue;
        }

        public Integer getReport_id() {
            return report_id;
        }

        public void setReport_id(Integer report_id) {
            this.report_id = report_id;
        }

        /**
         * Returns the array itself, not a copy, so changes made through the returned reference
         * show up in this object.
         */
        public String[] getDateValue() {
            return dateValue;
        }

        public void setDateValue(String[] dateValue) {
            this.dateValue = dateValue;
        }

        public Integer getUser_id() {
            return user_id;
        }

        public void setUser_id(Integer user_id) {
            this.user_id = user_id;
        }
    }
}
