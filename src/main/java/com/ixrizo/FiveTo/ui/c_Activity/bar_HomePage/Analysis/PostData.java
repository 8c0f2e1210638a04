/*
 * Holds a start time, an end time and a query time type as strings, filled only through the nested
 * Builder; setTime sets both bounds in one call, and any field not set before build() stays null.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Analysis;

public class PostData {
    private String startTime;
    private String endTime;
    private String queryTimeType;

    public PostData(Builder builder){
        startTime = builder.startTime;
        endTime = builder.endTime;
        queryTimeType = builder.queryTimeType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getQueryTimeType() {
        return queryTimeType;
    }

    public static class Builder{
        private String startTime;
        private String endTime;
        private String queryTimeType;

        public Builder setTime(String startTime, String endTime) {
            this.startTime = startTime;
            this.endTime = endTime;

            return this;
        }

        public Builder setQueryTimeType(String queryTimeType) {
            this.queryTimeType = queryTimeType;

            return this;
        }

        /**
         * Copies the builder's current values into a new object, so later builder calls do not
         * change objects already built.
         */
        public PostData build() {
            return new PostData(this);
        }
    }
}
