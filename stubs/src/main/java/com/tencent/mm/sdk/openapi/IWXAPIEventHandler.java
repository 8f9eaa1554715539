/*
 * Stand-in for IWXAPIEventHandler of the old WeChat SDK (com.tencent.mm.sdk). Not the vendor's
 * code: written from this app's caller (wxapi/WXPayEntryActivity).
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** Receives what IWXAPI.handleIntent finds in an intent from WeChat. */
public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
