/*
 * Holds one drink record of nullable ID, type, quantity and time plus a usable flag, and
 * serializes it through Android's Parcel. The Parcel constructor and writeToParcel must list the
 * fields in the same order: four boxed numbers, each guarded by a presence byte, then the flag.
 * CREATOR passes incoming parcels to the protected constructor, so adding a field means changing
 * both methods together.
 */
package com.evlavan.skbaselibrary.data.Info;

import android.os.Parcel;
import android.os.Parcelable;

public class DrinkInfo implements Parcelable {
    private Integer drinkID;
    private Integer drinkType;
    private Integer drinkQuantity;
    private Long drinkTime;
    private boolean usable;

    /**
     * A presence byte of 0 means null and no value follows; any nonzero byte leads to reading the
     * int or long.
     */
    protected DrinkInfo(Parcel in) {
        if (in.readByte() == 0) {
            drinkID = null;
        } else {
            drinkID = in.readInt();
        }
        if (in.readByte() == 0) {
            drinkType = null;
        } else {
            drinkType = in.readInt();
        }
        if (in.readByte() == 0) {
            drinkQuantity = null;
        } else {
            drinkQuantity = in.readInt();
        }
        if (in.readByte() == 0) {
            drinkTime = null;
        } else {
            drinkTime = in.readLong();
        }
        // The flag has no presence byte because a primitive boolean cannot be null; any nonzero
        // byte reads back as true.
        usable = in.readByte() != 0;
    }

    public DrinkInfo(){}


    public static final Creator<DrinkInfo> CREATOR = new Creator<DrinkInfo>() {
        @Override
        public DrinkInfo createFromParcel(Parcel in) {
            return new DrinkInfo(in);
        }

        @Override
        public DrinkInfo[] newArray(int size) {
            return new DrinkInfo[size];
        }
    };

    public Integer getDrinkID() {
        return drinkID;
    }

    public void setDrinkID(Integer drinkID) {
        this.drinkID = drinkID;
    }

    public Integer getDrinkType() {
        return drinkType;
    }

    public void setDrinkType(Integer drinkType) {
        this.drinkType = drinkType;
    }

    public Integer getDrinkQuantity() {
        return drinkQuantity;
    }

    public void setDrinkQuantity(Integer drinkQuantity) {
        this.drinkQuantity = drinkQuantity;
    }

    public Long getDrinkTime() {
        return drinkTime;
    }

    public void setDrinkTime(Long drinkTime) {
        this.drinkTime = drinkTime;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes byte 1 and then the value, or byte 0 alone when the field is null. For example,
        // drinkQuantity 250 becomes byte 1 followed by int 250.
        if (drinkID == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(drinkID);
        }
        if (drinkType == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(drinkType);
        }
        if (drinkQuantity == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(drinkQuantity );
        }
        if (drinkTime == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(drinkTime);
        }
        // Encodes true as 1 and false as 0, matching the nonzero test in the constructor.
        parcel.writeByte((byte) (usable ? 1 : 0));
    }
}
