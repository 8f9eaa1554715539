/*
 * Stand-in for WXAPIFactory of the old WeChat SDK (com.tencent.mm.sdk). Not the vendor's code:
 * written from this app's callers (OrderPayFragment, wxapi/WXPayEntryActivity).
 * The IWXAPI it makes looks for the WeChat app with the package manager and takes payment
 * requests, but there is no WeChat behind it: no payment is ever made and no answer ever comes
 * back by itself. Only a test's own call, testPayResponse, makes the answer WeChat would send, and
 * handleIntent takes no other answer (each carries a one-time value testPayResponse records).
 */
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

public final class WXAPIFactory {

    static final String WECHAT_PACKAGE = "com.tencent.mm";
    /** Payments came with WeChat 5.0. */
    static final int FIRST_PAY_MAJOR_VERSION = 5;

    static final String EXTRA_RESP_TYPE = "wxapi_standin_resp_type";
    static final String EXTRA_ERR_CODE = "wxapi_standin_err_code";
    static final String EXTRA_PREPAY_ID = "wxapi_standin_prepay_id";
    static final String EXTRA_EXT_DATA = "wxapi_standin_ext_data";
    static final String EXTRA_ANSWER = "wxapi_standin_answer";

    /** The payment request WeChat holds and has not answered (WeChat runs outside the app). */
    private static PayReq pendingPay;
    /** The one-time value of the answer testPayResponse made and handleIntent has not taken. */
    private static String issuedAnswer;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context.getApplicationContext() != null ? context.getApplicationContext() : context, appId);
    }

    /** Test hook: the payment request handed to WeChat and not yet answered, or null. */
    public static synchronized PayReq testPendingPayRequest() {
        return pendingPay;
    }

    /**
     * Test hook standing for the user in WeChat: answers the pending payment request with errCode
     * (0 paid, -1 error, -2 cancelled) and returns the intent WeChat would send to the app's
     * .wxapi.WXPayEntryActivity, or null when no payment request is pending.
     */
    public static synchronized Intent testPayResponse(Context context, int errCode) {
        if (pendingPay == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_RESP_TYPE, PayReq.TYPE);
        intent.putExtra(EXTRA_ERR_CODE, errCode);
        intent.putExtra(EXTRA_PREPAY_ID, pendingPay.prepayId);
        intent.putExtra(EXTRA_EXT_DATA, pendingPay.extData);
        issuedAnswer = UUID.randomUUID().toString();
        intent.putExtra(EXTRA_ANSWER, issuedAnswer);
        pendingPay = null;
        return intent;
    }

    static synchronized void hold(PayReq req) {
        pendingPay = req;
    }

    static synchronized boolean takeAnswer(String answer) {
        if (answer == null || !answer.equals(issuedAnswer)) {
            return false;
        }
        issuedAnswer = null;
        return true;
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;
        private final String appId;
        private boolean registered;

        StandInApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        private PackageInfo wechat() {
            try {
                return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        @Override
        public boolean isWXAppInstalled() {
            return wechat() != null;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            PackageInfo info = wechat();
            if (info == null || info.versionName == null) {
                return false;
            }
            String major = info.versionName.split("\\.")[0].trim();
            try {
                return Integer.parseInt(major) >= FIRST_PAY_MAJOR_VERSION;
            } catch (NumberFormatException e) {
                return false;
            }
        }

        @Override
        public boolean registerApp(String appId) {
            registered = appId != null && appId.equals(this.appId) && isWXAppInstalled();
            return registered;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!registered || !isWXAppSupportAPI()) {
                return false;
            }
            if (req instanceof PayReq) {
                hold((PayReq) req);
                return true;
            }
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || intent.getIntExtra(EXTRA_RESP_TYPE, 0) != PayReq.TYPE
                    || !takeAnswer(intent.getStringExtra(EXTRA_ANSWER))) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            resp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
            handler.onResp(resp);
            return true;
        }
    }
}
