/*
 * Holds one upload item, built through the nested Builder. The Builder constructor requires the
 * path and resource type, and the other values come from optional chained setters. build hands the
 * builder to the QNData constructor, which copies every builder field into the new object.
 * Afterwards only the index and the people list can change, through their setters.
 */
package com.ixrizo.FiveTo.net.SevenCowUtil.QNData;

import com.ixrizo.FiveTo.net.SevenCowUtil.QNType.QNResourceType;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.PeopleInfo;

import java.util.List;

public class QNData {
    private String ResourceId;//图片id
    private QNResourceType QNResourceType;//类型
    private boolean IsNet;//是否是网络视频
    private String Path;//路径
    private String VideoCoverPath;//封面地址
    private Integer QNDataIndex;//索引值
    private List<PeopleInfo> ids;
    /**
     * Values are copied by reference, so ids is the same list object the builder held, and a
     * change made to it through either one shows in both.
     */
    public QNData(Builder builder) {
        ResourceId = builder.resourceId;
        QNResourceType = builder.QNResourceType;
        IsNet = builder.IsNet;
        Path = builder.path;
        VideoCoverPath = builder.videoCoverPath;
        QNDataIndex = builder.QNDataIndex;
        ids = builder.ids;
    }

    public String getResourceId() {
        return ResourceId;
    }

    public QNResourceType getQNResourceType() {
        return QNResourceType;
    }

    /**
     * False unless setIsNet(true) was called on the builder, because an unset boolean field
     * defaults to false.
     */
    public boolean isNet() {
        return IsNet;
    }

    public String getPath() {
        return Path;
    }

    public String getVideoCoverPath() {
        return VideoCoverPath;
    }

    /**
     * Returns an Integer that is null when setVQNDataIndex was never called, so unboxing it to int
     * would then throw a NullPointerException.
     */
    public Integer getQNDataIndex() {
        return QNDataIndex;
    }

    public void setQNDataIndex(Integer QNDataIndex) {
        this.QNDataIndex = QNDataIndex;
    }

    public List<PeopleInfo> getIds() {
        return ids;
    }

    public void setIds(List<PeopleInfo> ids) {
        this.ids = ids;
    }


    public static class Builder {
        private String resourceId;
        private com.ixrizo.FiveTo.net.SevenCowUtil.QNType.QNResourceType QNResourceType;
        private boolean IsNet;
        private String path;
        private String videoCoverPath;
        private Integer QNDataIndex;
        private List<PeopleInfo> ids;

        public Builder(String path, com.ixrizo.FiveTo.net.SevenCowUtil.QNType.QNResourceType QNResourceType) {
            this.path = path;
            this.QNResourceType = QNResourceType;
        }

        public Builder setResourceId(String resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public Builder setIsNet(boolean net) {
            IsNet = net;
            return this;
        }

        public Builder setVideoCoverPath(String videoCoverPath) {
            this.videoCoverPath = videoCoverPath;
            return this;
        }

        public Builder setVQNDataIndex(Integer QNDataIndex) {
            this.QNDataIndex = QNDataIndex;
            return this;
        }

        public Builder setIds(List<PeopleInfo> ids) {
            this.ids = ids;
            return this;
        }

        /**
         * build can be called more than once, and each call makes a new QNData from the builder's
         * current values, all sharing the builder's ids list.
         */
        public QNData build() {
            return new QNData(this);
        }

    }


}
