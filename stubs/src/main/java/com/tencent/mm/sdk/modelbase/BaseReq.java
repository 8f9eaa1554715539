/*
 * Stand-in for BaseReq of the old WeChat SDK (com.tencent.mm.sdk). Not the vendor's code: written
 * from this app's callers (wxapi/WXPayEntryActivity, pay/OrderPayPresenter).
 */
package com.tencent.mm.sdk.modelbase;

/** A request the app sends to WeChat. */
public abstract class BaseReq {
    /** The kind of request; 5 is a payment. */
    public abstract int getType();
}
