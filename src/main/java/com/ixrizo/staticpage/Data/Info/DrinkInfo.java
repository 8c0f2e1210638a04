package com.ixrizo.staticpage.Data.Info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 饮水信息实体类
 * 存储和管理学生的饮水记录数据
 * 
 * 该类实现了Parcelable接口，支持在Activity之间传递对象
 * 用于表示学生在特定时间段内的饮水量和相关信息
 */
public class DrinkInfo implements Parcelable {

    /**
     * 饮水记录ID
     * 唯一标识每条饮水记录
     */
    private Integer drinkID;        //饮水ID
    
    /**
     * 饮水类型
     * 1:（开水） 2:（白开水） 3:（饮料） 4:（奶或豆浆）
     */
    private Integer drinkType;      //饮水类型 1:（开水） 2:（白开水） 3:（饮料） 4:（奶或豆浆）
    
    /**
     * 饮水量（毫升）
     * 记录饮水的具体容量
     */
    private Integer drinkQuantity;  //饮水量（毫升）
    
    /**
     * 饮水时间（时间戳）
     * 记录饮水的具体时间点
     */
    private Long drinkTime;         //饮水时间（时间戳）
    
    /**
     * 是否可用
     * true表示饮水记录有效，false表示无效
     */
    private boolean usable;         //是否可用

    /**
     * 默认构造函数
     * 创建一个空的DrinkInfo对象
     */
    public DrinkInfo() {

    }

    /**
     * 从Parcel中构造DrinkInfo对象
     * Parcelable接口要求的构造方法，用于从Parcel中恢复对象
     * 
     * @param in Parcel对象，包含序列化的数据
     */
    protected DrinkInfo(Parcel in) {
        // 处理可能为null的Integer类型
        byte tmpDrinkID = in.readByte();
        // Fields must be read in the order writeToParcel writes them: ID, type, quantity, time,
        // usable. A 0 flag means null, and no int follows it.
        drinkID = tmpDrinkID == 0 ? null : in.readInt();
        // 处理可能为null的Integer类型
        byte tmpDrinkType = in.readByte();
        drinkType = tmpDrinkType == 0 ? null : in.readInt();
        // 处理可能为null的Integer类型
        byte tmpDrinkQuantity = in.readByte();
        drinkQuantity = tmpDrinkQuantity == 0 ? null : in.readInt();
        // 处理可能为null的Long类型
        byte tmpDrinkTime = in.readByte();
        drinkTime = tmpDrinkTime == 0 ? null : in.readLong();
        // usable is a primitive, so it has no null flag; any nonzero byte reads as true.
        usable = in.readByte() != 0;
    }

    /**
     * Parcelable的CREATOR接口实现
     * 用于创建DrinkInfo实例和DrinkInfo数组
     */
    public static final Creator<DrinkInfo> CREATOR = new Creator<DrinkInfo>() {
        @Override
        public DrinkInfo createFromParcel(Parcel in) {
            return new DrinkInfo(in);
        }

        @Override
        public DrinkInfo[] newArray(int size) {
            // Elements start as null.
            return new DrinkInfo[size];
        }
    };

    /**
     * 获取饮水记录ID
     * 
     * @return 饮水记录ID
     */
    public Integer getDrinkID() {
        return drinkID;
    }

    /**
     * 设置饮水记录ID
     * 
     * @param drinkID 要设置的饮水记录ID
     */
    public void setDrinkID(Integer drinkID) {
        this.drinkID = drinkID;
    }

    /**
     * 获取饮水类型
     * 
     * @return 饮水类型：1-开水，2-白开水，3-饮料，4-奶或豆浆
     */
    public Integer getDrinkType() {
        return drinkType;
    }

    /**
     * 设置饮水类型
     * 
     * @param drinkType 要设置的饮水类型：1-开水，2-白开水，3-饮料，4-奶或豆浆
     */
    public void setDrinkType(Integer drinkType) {
        this.drinkType = drinkType;
    }

    /**
     * 获取饮水量（毫升）
     * 
     * @return 饮水量，单位：毫升
     */
    public Integer getDrinkQuantity() {
        return drinkQuantity;
    }

    /**
     * 设置饮水量（毫升）
     * 
     * @param drinkQuantity 要设置的饮水量，单位：毫升
     */
    public void setDrinkQuantity(Integer drinkQuantity) {
        this.drinkQuantity = drinkQuantity;
    }

    /**
     * 获取饮水时间
     * 
     * @return 饮水时间（毫秒时间戳）
     */
    public Long getDrinkTime() {
        return drinkTime;
    }

    /**
     * 设置饮水时间
     * 
     * @param drinkTime 要设置的饮水时间（毫秒时间戳）
     */
    public void setDrinkTime(Long drinkTime) {
        this.drinkTime = drinkTime;
    }

    /**
     * 获取饮水记录是否可用
     * 
     * @return 如果记录有效返回true，否则返回false
     */
    public boolean isUsable() {
        return usable;
    }

    /**
     * 设置饮水记录是否可用
     * 
     * @param usable 要设置的可用状态，true表示有效，false表示无效
     */
    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    /**
     * 将DrinkInfo对象序列化到Parcel中
     * 
     * @param dest Parcel对象，用于存储序列化后的数据
     * @param flags 序列化标志
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 处理可能为null的Integer类型
        if (drinkID == null) {
            // Null is written as a lone 0 flag with no value. A value is written as flag 1, then
            // the int: drinkQuantity 250 becomes 1, 250. This keeps null distinct from 0 after
            // transfer.
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(drinkID);
        }
        // 处理可能为null的Integer类型
        if (drinkType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(drinkType);
        }
        // 处理可能为null的Integer类型
        if (drinkQuantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(drinkQuantity);
        }
        // 处理可能为null的Long类型
        if (drinkTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(drinkTime);
        }
        // Written last to match the final read in the Parcel constructor; true is 1 and false is
        // 0.
        dest.writeByte((byte) (usable ? 1 : 0));
    }

    /**
     * 描述Parcelable对象中包含的特殊对象
     * 
     * @return 特殊对象的标志位
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is returned.
        return 0;
    }
}
