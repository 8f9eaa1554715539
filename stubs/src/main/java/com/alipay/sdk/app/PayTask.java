/*
 * Stand-in for PayTask of the Alipay mobile payment SDK (com.alipay.sdk.app). Not the vendor's
 * code: written for this app's caller (alipay/PayResultCallback).
 * There is no Alipay cashier behind it: pay() never takes money and answers every order as not
 * paid (resultStatus 6001, the payer left without paying). Only a test's own call,
 * testAnswerNext, sets the answer to the next payment.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Answer when nothing else is set: the payer left the cashier without paying. */
    static final String NOT_PAID = "6001";

    private static String nextStatus;

    public PayTask(Activity activity) {
    }

    /**
     * Takes a signed order string and answers "resultStatus={..};memo={..};result={..}".
     * An order string without a sign is refused (4000).
     */
    public String pay(String orderInfo, boolean showLoading) {
        String status;
        if (orderInfo == null || !orderInfo.contains("sign=")) {
            status = "4000";
        } else {
            status = takeNextStatus();
        }
        String memo = "9000".equals(status) ? "支付成功" : "8000".equals(status) ? "正在处理中" : "支付未完成";
        String result = "9000".equals(status) || "8000".equals(status) ? orderInfo : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }

    private static synchronized String takeNextStatus() {
        String status = nextStatus != null ? nextStatus : NOT_PAID;
        nextStatus = null;
        return status;
    }

    /**
     * Test hook standing for the payer at the cashier: the next pay() answers with this
     * resultStatus ("9000" paid, "8000" being confirmed, anything else not paid).
     */
    public static synchronized void testAnswerNext(String resultStatus) {
        nextStatus = resultStatus;
    }
}
