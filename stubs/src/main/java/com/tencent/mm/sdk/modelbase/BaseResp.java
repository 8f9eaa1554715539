/*
 * Stand-in for BaseResp of the old WeChat SDK (com.tencent.mm.sdk). Not the vendor's code: written
 * from this app's caller (wxapi/WXPayEntryActivity).
 */
package com.tencent.mm.sdk.modelbase;

/** WeChat's answer to a request: errCode 0 is success, -1 an error, -2 cancelled by the user. */
public abstract class BaseResp {
    public int errCode;

    /** The kind of request answered; 5 is a payment. */
    public abstract int getType();
}
