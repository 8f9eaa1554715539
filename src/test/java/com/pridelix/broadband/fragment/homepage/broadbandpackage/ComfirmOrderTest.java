/*
 * Opens ComfirmOrderActivity, logged in as gz10001, with plan 2001 as
 * BroadbandRepository.getPlanSceneTwo returns it. setUp fetches that plan by blocking, after
 * restarting StandIns. Submitting with the agent box unchecked creates an order and hands its id
 * and amount to WXPayEntryActivity. Checked, it books the renewal and opens BookingDetailActivity
 * instead. ValidateApi is then queried to confirm the created order is waiting for payment.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.activity.homepage.broadbandpackage.BookingDetailActivity;
import com.pridelix.broadband.activity.homepage.broadbandpackage.ComfirmOrderActivity;
import com.pridelix.broadband.activity.homepage.broadbandpackage.PackageChooseActivity;
import com.pridelix.broadband.api.BroadbandRepository;
import com.pridelix.broadband.api.ValidateApi;
import com.pridelix.broadband.module.entities.PrepareThirdPartyPayInfo;
import com.pridelix.broadband.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

/**
 * Confirming a renewal; unchecked it creates an order and opens the pay screen with the
 * shown amount, with the agent box it books the renewal instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ComfirmOrderTest {

    /**
     * A new activity is opened for each test in setUp.
     */
    private ComfirmOrderActivity activity;

    @Before
    public void setUp() {
        // Restarting first makes each test begin from the seed data rather than from orders an
        // earlier test created.
        StandIns.restart();
        ScreenDriver.phone();
        ScreenDriver.login("gz10001", "123456");
        Intent intent = new Intent().putExtra("COMFIRM_DATA",
                new BroadbandRepository().getPlanSceneTwo("2001").toBlocking().first());
        activity = ScreenDriver.open(ComfirmOrderActivity.class, intent);
        // A short settle lets the screen fill its fields before the tests read them.
        ScreenDriver.settle(100);
    }

    @Test
    public void theRenewalShowsTheAccountAndTheRenewalPrice() {
        assertEquals("姓名 : 张三", ScreenDriver.text(activity, R.id.tv_comfirm_order_name));
        assertTrue(ScreenDriver.text(activity, R.id.tv_comfirm_order_address).contains("天河花园"));
        // the first term renews at 55 a month
        assertEquals("55.0", ScreenDriver.text(activity, R.id.tv_comfirm_order_pay));
    }

    @Test
    public void submittingCreatesAnUnpaidOrderAndOpensThePayScreen() {
        // the plan's screen this renewal came from
        PackageChooseActivity plan = ScreenDriver.open(PackageChooseActivity.class, new Intent().putExtra("area", "广东省-广州市-天河区")
                .putExtra("areaId", "440106").putExtra("broadbandId", "2001").putExtra("broadbandName", "极速50M").putExtra("name", "极速50M"));
        activity.findViewById(R.id.btn_comfirm_order_submit).performClick();
        // The order is created asynchronously, so the test waits up to 15 s for the next screen.
        ScreenDriver.await(15000, () -> ScreenDriver.started(activity) != null);
        Intent next = ScreenDriver.started(activity);
        assertEquals(WXPayEntryActivity.class.getName(), next.getComponent().getClassName());
        PrepareThirdPartyPayInfo pay = next.getParcelableExtra("payid");
        // The pay amount must equal the 55 shown on the confirm screen.
        assertEquals(55f, pay.amount, 0.001f);
        assertEquals("极速50M", pay.subject);
        // The orderId extra is a string and must equal the numeric orderId in the pay info.
        assertEquals(next.getStringExtra("orderId"), String.valueOf(pay.orderId));
        // with the order made, the plan's screen closes too
        assertTrue(plan.isFinishing());
        // the renewal check now finds the order waiting for payment
        assertEquals(next.getStringExtra("orderId"),
                new ValidateApi().getPlanValidateInfo(RuntimeEnvironment.getApplication(), "2001").toBlocking().first().unpaidOrder);
    }

    @Test
    public void withTheAgentBoxTheRenewalIsBooked() {
        ((CheckBox) activity.findViewById(R.id.iv_comfirm_agent)).setChecked(true);
        activity.findViewById(R.id.btn_comfirm_order_submit).performClick();
        ScreenDriver.await(15000, () -> ScreenDriver.started(activity) != null);
        Intent next = ScreenDriver.started(activity);
        assertEquals(BookingDetailActivity.class.getName(), next.getComponent().getClassName());
        // The renewal booking is named differently from the new-install booking that
        // OpenBookingTest expects.
        assertEquals("宽带续费预约", next.getStringExtra("EVALUATE_NAME"));
        assertTrue(activity.isFinishing());
    }
}
