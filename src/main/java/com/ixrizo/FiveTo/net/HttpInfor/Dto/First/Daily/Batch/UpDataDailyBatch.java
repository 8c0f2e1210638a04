/*
 * Assembles a batch update request made of a daily ID, an int type code, an int mode code and a
 * JSON array of per-student entries. Builder takes the daily ID in its constructor, the setters
 * may be chained in any order, and build() hands the builder to the constructor, which copies the
 * four values. The built object has only getters, so its fields cannot be changed afterwards
 * through this class.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Batch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

public class UpDataDailyBatch {
    private Integer dailyID;
    private Integer updateType;
    private Integer updateMode;
    private JSONArray updateJson;

    /**
     * Any builder field not set stays null in the result, including updateJson when no entries
     * were given.
     */
    public UpDataDailyBatch(Builder builder) {
        this.dailyID = builder.dailyID;
        updateType = builder.updateType;
        updateMode = builder.updateMode;
        updateJson = builder.updateJson;
    }

    public Integer getDailyID() {
        return dailyID;
    }

    public Integer getUpdateType() {
        return updateType;
    }

    public Integer getUpdateMode() {
        return updateMode;
    }

    public JSONArray getUpdateJson() {
        return updateJson;
    }

    public static class Builder {

        private Integer dailyID;//日志iD
        private Integer updateType;//类型
        private Integer updateMode;//操作  （1 添加  2 撤销 ）
        private JSONArray updateJson;//相关操作 数组

        public Builder(Integer dailyID) {
            this.dailyID = dailyID;
        }

        /**
         * Stores the enum's int code rather than the enum; DINING gives 2. A null argument throws
         * NullPointerException at getType().
         */
        public Builder setUpdateType(UpDataDailyBatchType value) {
            this.updateType = value.getType();
            return this;
        }

        /**
         * ADDED stores 1, REPEAL stores 2; a null argument throws NullPointerException.
         */
        public Builder setUpdateMode(UpDataDailyBatchMode value) {
            this.updateMode = value.getMode();
            return this;
        }

        public Builder setUpdateJson(List<UpDataDailyBatchJson> value) {
            // A null or empty list leaves updateJson untouched, so it stays null unless set
            // earlier.
            if (value != null && value.size() > 0) {
                // Round-trips through a JSON string with fastjson so the entries become generic
                // JSON objects keyed by their getter names, e.g. getIsBatchTime gives isBatchTime.
                String jsonString = JSON.toJSONString(value);
                updateJson = JSON.parseArray(jsonString);
            }
            return this;
        }

        public UpDataDailyBatch build() {
            return new UpDataDailyBatch(this);
        }
    }
}
