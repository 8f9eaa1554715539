package com.pridelix.broadband.module.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator behind SurfNetInfoItem.CREATOR; delegates to the protected Parcel constructor, so
 * reading follows writeToParcel order.
 */
final class SurfNetInfoItem$1 implements Parcelable.Creator<SurfNetInfoItem> {
    SurfNetInfoItem$1() {
    }

    @Override
    public SurfNetInfoItem createFromParcel(Parcel in) {
        return new SurfNetInfoItem(in);
    }

    @Override
    public SurfNetInfoItem[] newArray(int size) {
        return new SurfNetInfoItem[size];
    }
}
