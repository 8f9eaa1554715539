package com.pridelix.broadband.module.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator behind CREATOR; rebuilds instances through the protected Parcel constructor, so reading
 * follows writeToParcel order.
 */
final class PlanInfoDetailList$1 implements Parcelable.Creator<PlanInfoDetailList> {
    PlanInfoDetailList$1() {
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
