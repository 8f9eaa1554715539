/*
 * Stand-in for PayReq of the old WeChat SDK (com.tencent.mm.sdk). Not the vendor's code: written
 * from this app's caller (pay/OrderPayPresenter).
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** A payment request for a prepaid WeChat order, signed by the merchant. */
public class PayReq extends BaseReq {
    public static final int TYPE = 5;

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String extData;

    @Override
    public int getType() {
        return TYPE;
    }
}
