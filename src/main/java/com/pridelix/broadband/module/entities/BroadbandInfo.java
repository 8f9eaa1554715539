/*
 * Describes a broadband package as Gson reads it and as it moves between screens as a Parcelable,
 * with an optional list of duration plans. filterPlansByAvgPrice removes plans that have no price
 * and changes the list in place, so code that later picks a plan by position sees the same list
 * that is shown. Parceling writes and reads all eleven fields in one fixed order, and the plans go
 * through PlanInfoDetailList.CREATOR.
 */
package com.pridelix.broadband.module.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 宽带套餐，作为 COMFIRM_DATA / entity 在界面间传递；planInfoDetailList 为可选的时长方案
 */
public class BroadbandInfo implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("brief")
    public String brief;
    @SerializedName("description")
    public String description;
    @SerializedName("icon")
    public String icon;
    @SerializedName("iconArray")
    public ArrayList<String> iconArray;
    @SerializedName("bandWidth")
    public String bandWidth;
    @SerializedName("trialDay")
    public int trialDay;
    @SerializedName("minAvgPrice")
    public String minAvgPrice;
    @SerializedName("maxAvgPrice")
    public String maxAvgPrice;
    @SerializedName("planInfoDetailList")
    public ArrayList<PlanInfoDetailList> planInfoDetailList;

    public BroadbandInfo() {
    }

    /**
     * 去掉没有价格（新装价与续费价都不大于 0）的方案。就地修改并返回同一对象，
     * 界面按位置取方案时与显示的列表一致。
     */
    public static BroadbandInfo filterPlansByAvgPrice(BroadbandInfo info) {
        // A null input or a missing plan list comes back unchanged, so callers can pass a raw Gson
        // result straight in.
        if (info == null || info.planInfoDetailList == null) {
            return info;
        }
        // Uses an explicit Iterator because removing entries inside a for-each loop would throw
        // ConcurrentModificationException.
        Iterator<PlanInfoDetailList> it = info.planInfoDetailList.iterator();
        while (it.hasNext()) {
            PlanInfoDetailList plan = it.next();
            // A plan stays if either price is positive: price 0 with renewPrice 30 is kept, price
            // 0 with renewPrice 0 is dropped, and a null entry is dropped as well.
            if (plan == null || (plan.price <= 0 && plan.renewPrice <= 0)) {
                it.remove();
            }
        }
        return info;
    }

    /**
     * Mirrors writeToParcel; each read must match the write at the same position, including the
     * int trialDay that sits between two strings.
     */
    protected BroadbandInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        brief = in.readString();
        description = in.readString();
        icon = in.readString();
        iconArray = in.createStringArrayList();
        bandWidth = in.readString();
        trialDay = in.readInt();
        minAvgPrice = in.readString();
        maxAvgPrice = in.readString();
        // createTypedArrayList returns null when a null list was written, so a missing plan list
        // is still null after the round trip.
        planInfoDetailList = in.createTypedArrayList(PlanInfoDetailList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(brief);
        dest.writeString(description);
        dest.writeString(icon);
        dest.writeStringList(iconArray);
        dest.writeString(bandWidth);
        dest.writeInt(trialDay);
        dest.writeString(minAvgPrice);
        dest.writeString(maxAvgPrice);
        dest.writeTypedList(planInfoDetailList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BroadbandInfo> CREATOR = new Creator<BroadbandInfo>() {
        @Override
        public BroadbandInfo createFromParcel(Parcel in) {
            return new BroadbandInfo(in);
        }

        @Override
        public BroadbandInfo[] newArray(int size) {
            return new BroadbandInfo[size];
        }
    };
}
