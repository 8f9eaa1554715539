/*
 * Logs in, creates an order for plan 2001 through OrderCreateService, then starts
 * WXPayEntryActivity with a PrepareThirdPartyPayInfo of 110 for that order. The controller is kept
 * so tests can deliver new intents to the running screen. The Alipay path counts as paid only
 * after PayTask.testAnswerNext primes the answer "9000". The WeChat path needs a com.tencent.mm
 * package installed, and it then accepts only the intent built by WXAPIFactory.testPayResponse.
 * ValidateApi's unpaidOrder shows whether the order is still open.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.alipay.sdk.app.PayTask;
import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.activity.myorder.OrderSuccessActivity;
import com.pridelix.broadband.api.OrderCreateService;
import com.pridelix.broadband.api.ValidateApi;
import com.pridelix.broadband.module.entities.PrepareThirdPartyPayInfo;
import com.pridelix.broadband.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandIns;

/**
 * Paying an order. The billing stand-ins never take money, so the order stays unpaid unless
 * the test itself answers the cashier as paid.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    private String orderId;
    /**
     * Kept so the WeChat test can hand the running activity new intents through newIntent.
     */
    private ActivityController<WXPayEntryActivity> controller;
    private WXPayEntryActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIns.restart();
        ScreenDriver.phone();
        ScreenDriver.login("gz10001", "123456");
        // The returned orderId is a string; the next lines parse it as a long, so a non-numeric id
        // would throw.
        orderId = new OrderCreateService().createOrder("2001", "1", "10001", 2, "3001").toBlocking().first().orderId;
        PrepareThirdPartyPayInfo pay = new PrepareThirdPartyPayInfo();
        pay.orderId = Long.parseLong(orderId);
        // The amount is set here, not read from the order, and the screen shows it back as ￥110.0.
        pay.amount = 110f;
        pay.subject = "极速50M";
        pay.body = "极速50M";
        controller = ScreenDriver.start(WXPayEntryActivity.class, new Intent().putExtra("payid", pay).putExtra("orderId", orderId));
        activity = controller.get();
    }

    private String unpaidOrder() {
        return new ValidateApi().getValidateInfo(RuntimeEnvironment.getApplication()).toBlocking().first().unpaidOrder;
    }

    @Test
    public void alipayLeftWithoutPayingKeepsTheOrderUnpaid() {
        assertEquals("￥110.0", ScreenDriver.text(activity, R.id.tv_pay_maney));
        activity.findViewById(R.id.btn_pay_submit).performClick();
        // With no primed answer the payment fails, and the toast asks the user to pay again.
        ScreenDriver.await(15000, () -> ScreenDriver.lastToast().equals("支付失败，请重新支付"));
        // A failed payment leaves the screen open for another try and leaves the order unpaid.
        assertFalse(activity.isFinishing());
        assertEquals(orderId, unpaidOrder());
    }

    @Test
    public void aPaidAnswerOpensTheOrderResult() {
        // The answer is primed before the click so that the pay call picks it up.
        PayTask.testAnswerNext("9000");
        activity.findViewById(R.id.btn_pay_submit).performClick();
        ScreenDriver.await(15000, () -> ScreenDriver.started(activity) != null);
        Intent next = ScreenDriver.started(activity);
        assertEquals(OrderSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderId, next.getStringExtra("orderId"));
        // The price handed to the result screen is the 110 from the pay info.
        assertEquals(110f, next.getFloatExtra("price", 0f), 0.001f);
    }

    @Test
    public void wechatPaysOnlyThroughTheTestsAnswer() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.versionName = "6.0";
        // Installing a package under the WeChat name lets the WeChat choice go on to a pay
        // request.
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        activity.findViewById(R.id.ll_weixinpay_layout).performClick();
        activity.findViewById(R.id.btn_pay_submit).performClick();
        // Waits until a pay request is pending before any answer is delivered.
        ScreenDriver.await(15000, () -> WXAPIFactory.testPendingPayRequest() != null);
        // an answer that testPayResponse did not make is not taken
        controller.newIntent(new Intent().putExtra("wxapi_standin_resp_type", 5).putExtra("wxapi_standin_err_code", 0));
        // A hand-built intent with the same keys, type 5 and error 0, is ignored, and the order
        // stays unpaid.
        assertNull(ScreenDriver.started(activity));
        assertEquals(orderId, unpaidOrder());
        // Only this intent, made for the pending request with error code 0, completes the payment
        // and opens the result screen.
        controller.newIntent(WXAPIFactory.testPayResponse(activity, 0));
        assertEquals(OrderSuccessActivity.class.getName(), ScreenDriver.started(activity).getComponent().getClassName());
    }
}
