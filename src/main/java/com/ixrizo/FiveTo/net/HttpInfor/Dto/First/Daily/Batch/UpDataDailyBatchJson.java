/*
 * Describes one entry of a batch update, all six values strings: student id, item type, value,
 * time, remark and batch time. Builder requires the student id and type in its constructor; the
 * other four are optional chained setters and stay null when skipped. The built object exposes
 * only getters, which also decide the JSON keys when UpDataDailyBatch.Builder.setUpdateJson
 * serializes a list of these.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Batch;

public class UpDataDailyBatchJson {
    private String stuId;
    private String type;
    private String value;
    private String time;
    private String remark;
    private String isBatchTime;

    /**
     * Copies every builder field; the builder can be reused afterwards without affecting this
     * object.
     */
    public UpDataDailyBatchJson(Builder builder) {
        stuId = builder.stuId;
        this.type = builder.type;
        this.value = builder.value;
        this.time = builder.time;
        this.remark = builder.remark;
        this.isBatchTime = builder.isBatchTime;
    }

    public String getStuId() {
        return stuId;
    }


    public String getType() {
        return type;
    }


    public String getValue() {
        return value;
    }


    public String getTime() {
        return time;
    }


    public String getRemark() {
        return remark;
    }


    public String getIsBatchTime() {
        return isBatchTime;
    }

    public static class Builder {

        private String stuId;//学生Id
        private String type;//项目类型
        private String value;
        private String time;// 操作日期  时间
        private String remark;//备注
        private String isBatchTime;//批量时间

        /**
         * Student id and type are the only required values; nothing checks them for null or empty
         * text.
         */
        public Builder(String stuId, String type) {
            this.stuId = stuId;
            this.type = type;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public Builder setTime(String time) {
            this.time = time;
            return this;
        }

        public Builder setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        /**
         * Setter is named setBatchTime but fills isBatchTime, so the JSON key comes from
         * getIsBatchTime.
         */
        public Builder setBatchTime(String batchTime) {
            isBatchTime = batchTime;
            return this;
        }

        public UpDataDailyBatchJson build() {
            return new UpDataDailyBatchJson(this);
        }
    }
}
