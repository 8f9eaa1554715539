/*
 * Prepares and sends a WeChat Pay request for an order already placed with the payment center.
 * requestPrepay reads the pay settings saved under USER_VMS_SET and builds the signed parameter
 * map. sendPayRequest copies that map into a PayReq and passes it to the WeChat app through the
 * IWXAPI created in the constructor. The map keys written by requestPrepay are the ones
 * sendPayRequest reads, so renaming a key in one place breaks the other. checkPayResult only
 * reports what the last sendPayRequest call returned.
 */
package com.pridelix.broadband.pay;

import android.app.Activity;

import com.google.gson.Gson;
import com.pridelix.broadband.module.entities.VmsConfigInfo;
import com.pridelix.broadband.util.Md5Util;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 微信支付：用配置（USER_VMS_SET 的 wxPayParams）中的商户号和密钥为支付中心返回的预支付单签名，
 * 再把支付请求交给微信。支付结果由微信回调 WXPayEntryActivity.onResp。
 * The three steps run one after another off the main thread (OrderPayFragment.wechatPay).
 */
public class OrderPayPresenter {
    // 微信开放平台的应用 id
    public static final String APP_ID = "YOUR_WX_APP_ID";

    private final Activity activity;
    private final IWXAPI wxApi;
    /**
     * Set by sendPayRequest and read by checkPayResult; it stays false until a request has been
     * handed over.
     */
    private boolean requestSent;

    public OrderPayPresenter(Activity activity) {
        this.activity = activity;
        this.wxApi = WXAPIFactory.createWXAPI(activity, APP_ID);
    }

    /**
     * 生成调起微信支付的参数：payNo 为预支付单号，orderNo 随请求带回（extData）。
     * The amount is fixed by the prepaid order, so it is not sent again.
     */
    public Map<String, String> requestPrepay(PayRequest request) {
        // Throws IllegalStateException when the saved config is missing or has no wxPayParams,
        // including when nothing is stored, because Gson then yields null.
        VmsConfigInfo config = new Gson().fromJson(SharedPreferenceUtil.getSecureString(activity, "USER_VMS_SET"), VmsConfigInfo.class);
        if (config == null || config.wxPayParams == null) {
            throw new IllegalStateException("未获取到微信支付配置");
        }
        // A TreeMap keeps the keys sorted, which is the order the signature text needs.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("appid", APP_ID);
        params.put("partnerid", config.wxPayParams.mchId);
        params.put("prepayid", request.payNo);
        params.put("package", "Sign=WXPay");
        params.put("noncestr", nonce());
        // Seconds since the epoch, not milliseconds: 5999 ms becomes "5".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // Signed while the map holds only the six fields above, so extdata, which is added next,
        // is not part of the signature.
        params.put("sign", sign(params, config.wxPayParams.apiKey));
        params.put("extdata", request.orderNo);
        return params;
    }

    /**
     * 签名：按参数名排序的非空参数拼成 k=v&...&key=密钥，取 MD5 的大写十六进制
     */
    static String sign(Map<String, String> params, String apiKey) {
        StringBuilder text = new StringBuilder();
        // Copies into a new TreeMap so any Map passed in is walked in ascending key order; for the
        // pay fields that order is appid, noncestr, package, partnerid, prepayid, timestamp.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            // Leaves out null or empty values and any existing sign entry, so signing a map that
            // already holds its sign gives the same result.
            if (entry.getValue() != null && entry.getValue().length() > 0 && !"sign".equals(entry.getKey())) {
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        // The key goes last, after the trailing '&', as in
        // appid=A&noncestr=N&...&timestamp=T&key=K.
        text.append("key=").append(apiKey);
        // Md5Util.md5 returns lower-case hex; it is upper-cased with Locale.US so the result does
        // not depend on the device language.
        return Md5Util.md5(text.toString()).toUpperCase(Locale.US);
    }

    private static String nonce() {
        // Sixteen bytes from SecureRandom go through Md5Util.md5Hex, so each call gets a fresh
        // nonce.
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        return Md5Util.md5Hex(bytes);
    }

    /**
     * 调起微信支付；返回微信是否收下了支付请求
     */
    public Boolean sendPayRequest(Map<String, String> params) {
        PayReq req = new PayReq();
        req.appId = params.get("appid");
        req.partnerId = params.get("partnerid");
        req.prepayId = params.get("prepayid");
        req.packageValue = params.get("package");
        req.nonceStr = params.get("noncestr");
        req.timeStamp = params.get("timestamp");
        req.sign = params.get("sign");
        req.extData = params.get("extdata");
        // registerApp is called before every send, so the app id is registered before sendReq
        // runs.
        wxApi.registerApp(APP_ID);
        // Stored so checkPayResult can report it later; each new call overwrites the earlier
        // value.
        requestSent = wxApi.sendReq(req);
        return requestSent;
    }

    /**
     * 支付请求是否已在微信中等待付款；是否付款成功只在 WXPayEntryActivity.onResp 中得知
     */
    public Boolean checkPayResult() {
        return requestSent;
    }
}
