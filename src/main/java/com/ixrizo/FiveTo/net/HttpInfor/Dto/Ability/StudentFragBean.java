/*
 * Holds one child's sheet state and carries it through a Parcel. The constructor reads id, name,
 * head image, sex, check and then the optional map in exactly the order writeToParcel writes them;
 * changing one side alone would shift every later read.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * A child in the student sheet of the ability choice: checked or not, and the ability levels
 * chosen for it (ability key to level).
 */
public class StudentFragBean implements Parcelable {
    /**
     * A primitive int, unlike StudentBean's Integer, so it defaults to 0, is parcelled with
     * writeInt and can never be null.
     */
    private int id;
    private String name;
    private String headimgurl;
    private Integer sex;
    private boolean check;
    /**
     * May stay null; the parcel code keeps a null map and an empty map apart.
     */
    private Map<String, String> abilityMap;

    public StudentFragBean() {
    }

    protected StudentFragBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        headimgurl = in.readString();
        sex = (Integer) in.readValue(Integer.class.getClassLoader());
        check = in.readByte() != 0;
        // A presence byte comes before the map. A 0 byte leaves abilityMap null; any other value
        // builds a fresh HashMap and fills it with readMap, so an empty map comes back empty
        // rather than null.
        if (in.readByte() != 0) {
            abilityMap = new HashMap<>();
            in.readMap(abilityMap, String.class.getClassLoader());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(headimgurl);
        dest.writeValue(sex);
        dest.writeByte((byte) (check ? 1 : 0));
        // Writes the presence flag first so the reader knows whether a map follows; for example, a
        // null map writes only a single 0 byte.
        dest.writeByte((byte) (abilityMap != null ? 1 : 0));
        if (abilityMap != null) {
            dest.writeMap(abilityMap);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StudentFragBean> CREATOR = new Creator<StudentFragBean>() {
        @Override
        public StudentFragBean createFromParcel(Parcel in) {
            return new StudentFragBean(in);
        }

        @Override
        public StudentFragBean[] newArray(int size) {
            return new StudentFragBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Returns the stored map itself, so changes made through it change this bean.
     */
    public Map<String, String> getAbilityMap() {
        return abilityMap;
    }

    public void setAbilityMap(Map<String, String> abilityMap) {
        this.abilityMap = abilityMap;
    }
}
