/*
 * Plan pricing record that Gson fills from JSON and Android can pass as a Parcelable.
 * writeToParcel and the Parcel constructor move all eight fields in one fixed order, and CREATOR
 * rebuilds instances or arrays from a Parcel.
 */
package com.pridelix.broadband.module.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlanInfoDetailList implements Parcelable {
    @SerializedName("tariffType")
    public int tariffType;
    @SerializedName("openTime")
    public int openTime;
    @SerializedName("price")
    public float price;
    @SerializedName("renewPrice")
    public float renewPrice;
    /**
     * The Parcel constructor overwrites this initial 1 with the parceled value.
     */
    @SerializedName("maxBuyNum")
    public int maxBuyNum = 1;
    @SerializedName("id")
    public String id;
    @SerializedName("giveTime")
    public int giveTime;
    @SerializedName("giveTimeUnit")
    public int giveTimeUnit;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method but not the other misaligns every later value.
     */
    protected PlanInfoDetailList(Parcel in) {
        tariffType = in.readInt();
        openTime = in.readInt();
        price = in.readFloat();
        renewPrice = in.readFloat();
        maxBuyNum = in.readInt();
        id = in.readString();
        giveTime = in.readInt();
        giveTimeUnit = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tariffType);
        dest.writeInt(openTime);
        dest.writeFloat(price);
        dest.writeFloat(renewPrice);
        dest.writeInt(maxBuyNum);
        dest.writeString(id);
        dest.writeInt(giveTime);
        dest.writeInt(giveTimeUnit);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the class, so it must stay
     * public static final.
     */
    public static final Creator<PlanInfoDetailList> CREATOR = new ParcelCreator();

    /**
     * Returns "天" for 0, "月" for 1 and "年" for 2. The label for 0 differs from the "日" that
     * PersonalOrderInfo.timeUnitName returns.
     */
    public static String timeUnitName(int timeUnit) {
        String unit = "";
        switch (timeUnit) {
            case 0:
                unit = "天";
                break;
            case 1:
                unit = "月";
                break;

            case 2:
                unit = "年";
                break;

            // Unknown codes return the empty string rather than a fallback label.
            default:
                break;
        }
        return unit;
    }

    static final class ParcelCreator implements Parcelable.Creator<PlanInfoDetailList> {
        ParcelCreator() {
        }

        @Override
        public PlanInfoDetailList createFromParcel(Parcel in) {
            return new PlanInfoDetailList(in);
        }


        @Override
        public PlanInfoDetailList[] newArray(int size) {
            return new PlanInfoDetailList[size];
        }
    }
}
