package com.ixrizo.staticpage.Data.Info;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

//对象实现序列化
public class StudentInfo implements Serializable, Parcelable {
    /** 学生ID */
    private String studentID;   //学生ID
    
    /** 学生真实姓名 */
    private String realName;    //学生真实姓名
    
    /** 学生英文姓名 */
    private String englishName; //学生英文名
    
    /** 用户选择状态，用于多选场景 */
    private boolean isSelect;   //是否被选择（显示）
    
    /** 学生性别：1-男，2-女 */
    private Integer sex;        // 性别 ：1-男 2-女
    
    /** 学生头像URL */
    private String headImgUrl;  // 头像

    /**
     * 默认构造函数
     */
    public StudentInfo() {
    }

    /**
     * 带参构造函数
     * @param studentID 学生ID
     * @param realName 学生真实姓名
     * @param headImgUrl 学生头像URL
     */
    public StudentInfo(String studentID, String realName, String headImgUrl) {
        // englishName, sex and isSelect keep their defaults: null, null and false.
        this.studentID = studentID;
        this.realName = realName;
        this.headImgUrl = headImgUrl;
    }


    protected StudentInfo(Parcel in) {
        // Read order must mirror writeToParcel: the isSelect byte first, then the four strings,
        // then the sex flag and value. Any mismatch misreads later fields.
        isSelect = in.readByte() != 0;
        studentID = in.readString();
        realName = in.readString();
        englishName = in.readString();
        headImgUrl = in.readString();
        byte tmpSex = in.readByte();
        // Flag 0 means sex was null and no int follows.
        sex = tmpSex == 0 ? null : in.readInt();
    }

    /**
     * 获取是否被选中
     * @return 是否被选中
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * 设置是否被选中
     * @param select 是否被选中
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * 获取学生性别
     * @return 性别：1-男，2-女
     */
    public Integer getSex() {
        return sex;
    }

    /**
     * 设置学生性别
     * @param sex 性别：1-男，2-女
     */
    public void setSex(Integer sex) {
        this.sex = sex;
    }

    /**
     * 获取学生ID
     * @return 学生ID
     */
    public String getStudentID() {
        return studentID;
    }

    /**
     * 设置学生ID
     * @param studentID 学生ID
     */
    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    /**
     * 获取学生真实姓名
     * @return 学生真实姓名
     */
    public String getRealName() {
        return realName;
    }

    /**
     * 设置学生真实姓名
     * @param realName 学生真实姓名
     */
    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * 获取学生英文姓名
     * @return 学生英文姓名
     */
    public String getEnglishName() {
        return englishName;
    }

    /**
     * 设置学生英文姓名
     * @param englishName 学生英文姓名
     */
    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    /**
     * 获取学生头像URL
     * @return 学生头像URL
     */
    public String getHeadImgUrl() {
        return headImgUrl;
    }

    /**
     * 获取学生头像URL，如果当前为空则返回默认值
     * @param defaultValue 默认头像URL
     * @return 学生头像URL或默认值
     */
    public String getHeadImgUrl(Object defaultValue) {
        // The stored URL is returned whenever it is non-null, even if empty; only a null URL falls
        // back. defaultValue must be a String or null, otherwise the cast throws
        // ClassCastException.
        if (headImgUrl != null){
            return headImgUrl;
        }else {
            return (String) defaultValue;
        }
    }

    /**
     * 设置学生头像URL
     * @param headImgUrl 学生头像URL
     */
    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    /**
     * 描述内容，用于Parcelable接口
     * @return 内容描述位
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将对象写入Parcel，用于Parcelable接口
     * @param dest Parcel对象
     * @param flags 标志位
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // isSelect has no null flag: 1 for true, 0 for false. It must stay first.
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeString(studentID);
        dest.writeString(realName);
        dest.writeString(englishName);
        dest.writeString(headImgUrl);
        // Null sex is written as a lone 0 flag; sex 2 becomes flag 1, then int 2.
        if (sex == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sex);
        }
    }

    /**
     * Parcelable创建器，用于创建对象数组
     */
    public static final Creator<StudentInfo> CREATOR = new Creator<StudentInfo>() {
        @Override
        public StudentInfo createFromParcel(Parcel in) {
            return new StudentInfo(in);
        }

        @Override
        public StudentInfo[] newArray(int size) {
            // Elements start as null.
            return new StudentInfo[size];
        }
    };
}
