/*
 * Carries one dining record (a name, a nullable type, number and time, and an image URL) and lets
 * Android pass it between components as a Parcel. writeToParcel and the Parcel constructor are a
 * pair that must stay in step: both handle the same five fields in the same order, and each boxed
 * number is preceded by a presence byte. CREATOR is the entry point Android uses to rebuild
 * instances from that stream.
 */
package com.evlavan.skbaselibrary.data.Info;

import android.os.Parcel;
import android.os.Parcelable;

public class DiningInfo implements Parcelable {
    private String diningName;
    private Integer diningType;
    private Float diningNumber;
    private Long diningTime;
    private String  imgUrl;

    public DiningInfo(){}
    /**
     * Reads fields in exactly the order writeToParcel wrote them. A presence byte of 0 means the
     * value was null and no number follows. For example, diningType 4 is stored as byte 1 then int
     * 4, while a null diningType is stored as byte 0 alone.
     */
    protected DiningInfo(Parcel in) {
        diningName = in.readString();
        if (in.readByte() == 0) {
            diningType = null;
        } else {
            diningType = in.readInt();
        }
        if (in.readByte() == 0) {
            diningNumber = null;
        } else {
            diningNumber = in.readFloat();
        }
        if (in.readByte() == 0) {
            diningTime = null;
        } else {
            diningTime = in.readLong();
        }
        imgUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(diningName);
        if (diningType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(diningType);
        }
        if (diningNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(diningNumber);
        }
        if (diningTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(diningTime);
        }
        dest.writeString(imgUrl);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiningInfo> CREATOR = new Creator<DiningInfo>() {
        @Override
        public DiningInfo createFromParcel(Parcel in) {
            return new DiningInfo(in);
        }

        @Override
        public DiningInfo[] newArray(int size) {
            return new DiningInfo[size];
        }
    };

    public String getDiningName() {
        return diningName;
    }

    public void setDiningName(String diningName) {
        this.diningName = diningName;
    }

    public Integer getDiningType() {
        return diningType;
    }

    public void setDiningType(Integer diningType) {
        this.diningType = diningType;
    }

    public Float getDiningNumber() {
        return diningNumber;
    }

    public void setDiningNumber(Float diningNumber) {
        this.diningNumber = diningNumber;
    }

    public Long getDiningTime() {
        return diningTime;
    }

    public void setDiningTime(Long diningTime) {
        this.diningTime = diningTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
