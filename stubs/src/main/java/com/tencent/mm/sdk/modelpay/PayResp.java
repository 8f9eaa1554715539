/*
 * Stand-in for PayResp of the old WeChat SDK (com.tencent.mm.sdk). Not the vendor's code: made
 * by the stand-in IWXAPI.handleIntent for the answer to a PayReq.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/** WeChat's answer to a PayReq. */
public class PayResp extends BaseResp {
    public String prepayId;
    public String extData;

    @Override
    public int getType() {
        return PayReq.TYPE;
    }
}
