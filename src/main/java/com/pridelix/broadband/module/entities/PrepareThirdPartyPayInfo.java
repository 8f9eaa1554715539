/*
 * Holds the order facts needed to start a third-party payment and moves them between screens as a
 * Parcelable. The fields are set directly. writeToParcel and the Parcel constructor then copy them
 * in one fixed order: long, string, float, string, string.
 */
package com.pridelix.broadband.module.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发起第三方支付所需的订单信息，作为 payid 传给支付界面
 */
public class PrepareThirdPartyPayInfo implements Parcelable {
    /**
     * The local numeric order id, kept apart from the orderNo string.
     */
    public long orderId;
    public String orderNo;
    public float amount;
    public String subject;
    public String body;

    public PrepareThirdPartyPayInfo() {
    }

    /**
     * Reads must follow the write order exactly; reading amount before orderNo, for example, would
     * read the bytes as the wrong types.
     */
    protected PrepareThirdPartyPayInfo(Parcel in) {
        orderId = in.readLong();
        orderNo = in.readString();
        amount = in.readFloat();
        subject = in.readString();
        body = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(orderId);
        dest.writeString(orderNo);
        dest.writeFloat(amount);
        dest.writeString(subject);
        dest.writeString(body);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PrepareThirdPartyPayInfo> CREATOR = new Creator<PrepareThirdPartyPayInfo>() {
        @Override
        public PrepareThirdPartyPayInfo createFromParcel(Parcel in) {
            return new PrepareThirdPartyPayInfo(in);
        }

        @Override
        public PrepareThirdPartyPayInfo[] newArray(int size) {
            return new PrepareThirdPartyPayInfo[size];
        }
    };
}
