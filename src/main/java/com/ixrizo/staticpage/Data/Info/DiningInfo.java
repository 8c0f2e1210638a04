/*
 * Holds one meal record and passes it between Android components through a Parcel. writeToParcel
 * and the Parcel constructor are a matched pair: the writer lays the fields down in a fixed order,
 * and the reader must take them back in that same order, because a Parcel stores raw values
 * without field names. The three boxed numeric fields may be null, so each one is written as a
 * presence byte followed by its value only when the value exists. The two strings are written
 * directly. CREATOR is the entry point the framework uses to rebuild instances from a Parcel.
 */
package com.ixrizo.staticpage.Data.Info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 饮食信息实体类
 * 存储和管理学生的饮食记录数据
 * 
 * 该类实现了Parcelable接口，支持在Activity之间传递对象
 * 用于表示学生在食堂就餐的相关信息
 */
public class DiningInfo implements Parcelable {    
    /**
     * 餐食名称
     * 例如：早餐、中餐、晚餐等
     */
    private String diningName;      //餐食名称
    
    /**
     * 餐食类型
     * 1表示盒饭，2表示中餐等（具体定义由产品决定）
     */
    private Integer diningType;     //餐食类型(1-盒饭,2-中餐）
    
    /**
     * 餐食数量
     * 表示学生摄入的食物量，通常以份为单位
     */
    private Float diningNumber;     //餐食数量（份）
    
    /**
     * 就餐时间
     * 时间戳格式，表示学生就餐的时间点
     */
    private Long diningTime;        //就餐时间
    
    /**
     * 餐食图片URL
     * 存储餐食照片的网络地址
     */
    private String imgUrl;          //餐食图片

    /**
     * 默认构造函数
     * 创建一个空的DiningInfo对象
     */
    public DiningInfo(){}

    /**
     * 从Parcel中构造DiningInfo对象
     * Parcelable接口要求的构造方法，用于从Parcel中恢复对象
     * 
     * @param in Parcel对象，包含序列化的数据
     */
    protected DiningInfo(Parcel in) {
        // Fields are read in the same order writeToParcel wrote them: name, type, number, time,
        // then image URL. If either side is reordered, every later read lands on the wrong bytes.
        diningName = in.readString();
        // 处理可能为null的Integer类型
        byte tmpDiningType = in.readByte();
        // A flag of 0 means the writer stored nothing more for this field, so readInt is skipped
        // and the field stays null. For diningType 2, the stream holds byte 1 and then int 2.
        diningType = tmpDiningType == 0 ? null : in.readInt();
        // 处理可能为null的Float类型
        byte tmpDiningNumber = in.readByte();
        diningNumber = tmpDiningNumber == 0 ? null : in.readFloat();
        // 处理可能为null的Long类型
        byte tmpDiningTime = in.readByte();
        diningTime = tmpDiningTime == 0 ? null : in.readLong();
        imgUrl = in.readString();
    }

    /**
     * Parcelable的CREATOR接口实现
     * 用于创建DiningInfo实例和DiningInfo数组
     */
    public static final Creator<DiningInfo> CREATOR = new Creator<DiningInfo>() {
        @Override
        public DiningInfo createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, so that constructor must stay in step
            // with writeToParcel.
            return new DiningInfo(in);
        }

        @Override
        public DiningInfo[] newArray(int size) {
            return new DiningInfo[size];
        }
    };

    /**
     * 将DiningInfo对象序列化到Parcel中
     * 
     * @param dest Parcel对象，用于存储序列化后的数据
     * @param flags 序列化标志
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(diningName);
        // 处理可能为null的Integer类型
        if (diningType == null) {
            // For null, only the flag byte is written. Writing a value as well would put the
            // reader out of step, because it reads no value after a 0 flag.
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(diningType);
        }
        // 处理可能为null的Float类型
        if (diningNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(diningNumber);
        }
        // 处理可能为null的Long类型
        if (diningTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(diningTime);
        }
        // Strings need no flag because Parcel.writeString accepts null and readString gives it
        // back as null.
        dest.writeString(imgUrl);
    }

    /**
     * 描述Parcelable对象中包含的特殊对象
     * 
     * @return 特殊对象的标志位
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取餐食名称
     * 
     * @return 餐食名称
     */
    public String getDiningName() {
        return diningName;
    }

    /**
     * 设置餐食名称
     * 
     * @param diningName 要设置的餐食名称
     */
    public void setDiningName(String diningName) {
        this.diningName = diningName;
    }

    /**
     * 获取餐食类型
     * 
     * @return 餐食类型：1-盒饭,2-中餐
     */
    public Integer getDiningType() {
        return diningType;
    }

    /**
     * 设置餐食类型
     * 
     * @param diningType 要设置的餐食类型：1-盒饭,2-中餐
     */
    public void setDiningType(Integer diningType) {
        this.diningType = diningType;
    }

    /**
     * 获取餐食数量
     * 
     * @return 餐食数量（份）
     */
    public Float getDiningNumber() {
        return diningNumber;
    }

    /**
     * 设置餐食数量
     * 
     * @param diningNumber 要设置的餐食数量（份）
     */
    public void setDiningNumber(Float diningNumber) {
        this.diningNumber = diningNumber;
    }

    /**
     * 获取就餐时间
     * 
     * @return 就餐时间（毫秒时间戳）
     */
    public Long getDiningTime() {
        return diningTime;
    }

    /**
     * 设置就餐时间
     * 
     * @param diningTime 要设置的就餐时间（毫秒时间戳）
     */
    public void setDiningTime(Long diningTime) {
        this.diningTime = diningTime;
    }

    /**
     * 获取餐食图片URL
     * 
     * @return 餐食图片URL
     */
    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * 设置餐食图片URL
     * 
     * @param imgUrl 要设置的餐食图片URL
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
