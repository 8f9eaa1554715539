/*
 * Stand-in for IWXAPI of the old WeChat SDK (com.tencent.mm.sdk). Not the vendor's code: written
 * from this app's callers (OrderPayFragment, wxapi/WXPayEntryActivity, pay/OrderPayPresenter).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** The app's handle on WeChat. Made by WXAPIFactory.createWXAPI. */
public interface IWXAPI {
    /** Whether the WeChat app is installed on the device. */
    boolean isWXAppInstalled();

    /** Whether the installed WeChat is new enough for payments. */
    boolean isWXAppSupportAPI();

    /** Registers the app id with WeChat; true when WeChat is installed. */
    boolean registerApp(String appId);

    /** Hands a request to WeChat; true when WeChat took it. */
    boolean sendReq(BaseReq req);

    /** Passes WeChat's answer carried by the intent to the handler; false when the intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
