/*
 * Carries a community together with its province, city and district, and moves between screens as
 * a Parcelable. Gson fills the public fields from JSON by their serialized names. The Parcel
 * constructor and writeToParcel copy the same seven strings in one fixed order.
 */
package com.pridelix.broadband.module.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 小区及其所在省市区，作为 BROADBAND_DATA 在界面间传递
 */
public class AreaInfo implements Parcelable {
    @SerializedName("areaId")
    public String areaId;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("district")
    public String district;
    @SerializedName("name")
    public String name;
    @SerializedName("communityName")
    public String communityName;
    @SerializedName("address")
    public String address;

    public AreaInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field in
     * one place but not the other shifts every later value into the wrong field.
     */
    protected AreaInfo(Parcel in) {
        areaId = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        name = in.readString();
        communityName = in.readString();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(areaId);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(name);
        dest.writeString(communityName);
        dest.writeString(address);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a parcel; the field must stay public, static and
     * named CREATOR.
     */
    public static final Creator<AreaInfo> CREATOR = new Creator<AreaInfo>() {
        @Override
        public AreaInfo createFromParcel(Parcel in) {
            return new AreaInfo(in);
        }

        @Override
        public AreaInfo[] newArray(int size) {
            return new AreaInfo[size];
        }
    };
}
