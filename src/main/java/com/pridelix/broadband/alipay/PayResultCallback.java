/*
 * Runs one Alipay payment per pay call. The stored config and the PayParams become a quoted
 * key-value order string with an RSA signature appended, and the SDK's PayTask shows the cashier
 * and returns a result string. The status code parsed from that string picks one of three abstract
 * callbacks that a subclass supplies.
 */
package com.pridelix.broadband.alipay;

import android.app.Activity;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.pridelix.broadband.module.entities.VmsConfigInfo;
import com.pridelix.broadband.util.SharedPreferenceUtil;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 支付宝支付：用配置（USER_VMS_SET 的 aliPayParams）拼出订单信息并以商户私钥签名，交给支付宝收银台，
 * 按返回的 resultStatus 回调：9000 成功，8000 结果确认中，其余（含签名或配置出错）为失败。
 * The cashier runs off the main thread; the callbacks run on the main thread.
 */
public abstract class PayResultCallback {

    /**
     * The activity both supplies the stored config and hosts the Alipay cashier, and it is held
     * for the lifetime of this callback.
     */
    private final Activity activity;

    public PayResultCallback(Activity activity) {
        this.activity = activity;
    }

    public abstract void onPaySuccess();

    public abstract void onPayPending();

    public abstract void onPayFailed();

    public void pay(final PayParams params) {
        // Any exception thrown in the chain, such as the IllegalStateException from
        // buildSignedOrder, reaches the error handler and ends in onPayFailed.
        Observable.just(params)
                .map(p -> new PayTask(activity).pay(buildSignedOrder(p), true))
                .map(PayResultCallback::resultStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    if ("9000".equals(status)) {
                        onPaySuccess();
                    } else if ("8000".equals(status)) {
                        onPayPending();
                    } else {
                        onPayFailed();
                    }
                }, error -> onPayFailed());
    }

    /**
     * 订单信息：合作者身份、卖家、商户订单号（payNo）、商品名称、描述（订单号）、金额、回调地址，
     * 末尾附上 RSA 签名
     */
    final String buildSignedOrder(PayParams params) {
        // The whole config JSON saved by NetUserApp's loadConfig is parsed again on every payment,
        // and a config or aliPayParams that is missing fails the payment here.
        VmsConfigInfo config = new Gson().fromJson(SharedPreferenceUtil.getSecureString(activity, "USER_VMS_SET"), VmsConfigInfo.class);
        if (config == null || config.aliPayParams == null) {
            throw new IllegalStateException("未获取到支付宝支付配置");
        }
        // Each value is wrapped in double quotes and joined with &. The signature covers exactly
        // this string, so any change to the fields or their order must happen before sign is
        // called.
        String order = "partner=\"" + config.aliPayParams.partnerId + "\""
                + "&seller_id=\"" + config.aliPayParams.sellerId + "\""
                + "&out_trade_no=\"" + params.payNo + "\""
                + "&subject=\"" + params.subject + "\""
                + "&body=\"" + params.orderNo + "\""
                + "&total_fee=\"" + String.format(Locale.US, "%.2f", params.amount) + "\""
                + "&notify_url=\"" + config.aliPayParams.notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"";
        try {
            String sign = sign(order, config.aliPayParams.partnerRsaPrivateKey);
            // The Base64 signature is URL-encoded because it can contain +, / and =, and sign_type
            // is appended after it, outside the signed part.
            return order + "&sign=\"" + URLEncoder.encode(sign, "UTF-8") + "\"&sign_type=\"RSA\"";
        } catch (Exception e) {
            throw new IllegalStateException("支付宝订单签名失败", e);
        }
    }

    /**
     * Decodes the Base64 PKCS#8 private key, signs the UTF-8 bytes of content with SHA1WithRSA and
     * returns the signature as unwrapped Base64. A bad key throws, and buildSignedOrder turns that
     * into an IllegalStateException.
     */
    static String sign(String content, String privateKeyBase64) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(privateKeyBase64, Base64.DEFAULT)));
        Signature signature = Signature.getInstance("SHA1WithRSA");
        signature.initSign(key);
        signature.update(content.getBytes("UTF-8"));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    /**
     * resultStatus={9000};memo={...};result={...} 中的 resultStatus
     */
    static String resultStatus(String result) {
        if (result == null) {
            return "";
        }
        // For resultStatus={9000};memo={}, start moves past the 14-character marker to the 9, and
        // end finds the next brace, which gives 9000. A missing marker or a missing brace gives an
        // empty string, and pay treats that as a failure.
        int start = result.indexOf("resultStatus={");
        if (start < 0) {
            return "";
        }
        start += "resultStatus={".length();
        int end = result.indexOf('}', start);
        return end < 0 ? "" : result.substring(start, end);
    }
}
