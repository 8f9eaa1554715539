/*
 * Exercises the order and appointment screens by starting each one directly with a hand-built
 * intent rather than through navigation. Orders are made through OrderCreateService (newOrder),
 * and their records in StandInState are then edited to put them in paid or cancelled states before
 * a screen reads them. Paging is checked with Pull.up and Pull.down against row counts. Other
 * outcomes are read from toasts, started intents, a parcelable pay extra and fields in
 * StandInState. The result-page tests use result to build OrderSuccessActivity and failedPage to
 * wait until OrderFailedFragment replaces its content.
 */
package com.pridelix.broadband.fragment.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pridelix.broadband.Pull;
import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.StandInState;
import com.pridelix.broadband.activity.homepage.broadbandpackage.BookingDetailActivity;
import com.pridelix.broadband.activity.myorder.AppointListActivity;
import com.pridelix.broadband.activity.myorder.EvaluateActivity;
import com.pridelix.broadband.activity.myorder.EvaluateOverActivity;
import com.pridelix.broadband.activity.myorder.MyOrderListActivity;
import com.pridelix.broadband.activity.myorder.OrderCancelActivity;
import com.pridelix.broadband.activity.myorder.OrderDetailActivity;
import com.pridelix.broadband.activity.myorder.OrderSuccessActivity;
import com.pridelix.broadband.api.OrderCreateService;
import com.pridelix.broadband.fragment.login.LoginTest;
import com.pridelix.broadband.module.entities.PrepareThirdPartyPayInfo;
import com.pridelix.broadband.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

/**
 * My orders (paged), the order detail with cancel and pay, the order result,
 * my appointments (paged) and their evaluation.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StandIns.restart();
        ScreenDriver.phone();
        ScreenDriver.login("gz10001", "123456");
    }

    /**
     * Creates an order with the same fixed arguments every time and returns the orderId the
     * service gives it, blocking until the first result arrives.
     */
    private static String newOrder() {
        return new OrderCreateService().createOrder("2001", "1", "10001", 2, "3001").toBlocking().first().orderId;
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * Takes the next started intent off the activity's queue, or returns null when there is none.
     */
    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void myOrdersPageOnPullUpAndRefreshOnPullDown() {
        // Twelve orders in all: the first plus eleven more from the loop, i running 1 to 11.
        String first = newOrder();
        for (int i = 1; i < 12; i++) {
            newOrder();
        }
        MyOrderListActivity orders = ScreenDriver.open(MyOrderListActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) orders.findViewById(R.id.ptflv_my_order_list);
        // The first load shows ten rows. A pull up brings in the other two (12), a second pull up
        // only raises the no-more toast, and a pull down reloads just the first page, back to 10.
        ScreenDriver.await(() -> Pull.rows(list) == 10);
        Pull.up(list);
        ScreenDriver.await(() -> Pull.rows(list) == 12);
        // Toasts are cleared so lastToast can only match a toast raised by the following pull.
        ScreenDriver.clearToasts();
        Pull.up(list);
        ScreenDriver.await(() -> ScreenDriver.lastToast().equals("没有更多的预约了"));
        assertEquals(12, Pull.rows(list));
        Pull.down(list);
        ScreenDriver.await(() -> Pull.rows(list) == 10);

        // the newest order is the first row (position 1: the pull header is row 0)
        list.getRefreshableView().performItemClick(null, 1, 0);
        Intent detail = started(orders);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row is not the first order created, which shows the list puts newer orders
        // first.
        assertFalse(first.equals(detail.getStringExtra("orderId")));
    }

    @Test
    public void anUnpaidOrderIsCancelledAfterTheConfirmation() {
        String orderId = newOrder();
        OrderDetailActivity detail = ScreenDriver.start(OrderDetailActivity.class, intent(OrderDetailActivity.class).putExtra("orderId", orderId)).get();
        ScreenDriver.await(() -> ScreenDriver.text(detail, R.id.tv_order_number_mega).equals("极速50M"));
        // For an unpaid order the detail screen shows its package section.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_package_choose).getVisibility());
        ScreenDriver.click(detail.findViewById(R.id.btn_order_cencel));
        assertEquals("是否要取消订单？", ScreenDriver.text(ScreenDriver.dialogView(), R.id.message));
        ScreenDriver.click(ScreenDriver.dialogView().findViewById(R.id.positiveButton));
        ScreenDriver.await(detail::isFinishing);
        Intent cancelled = started(detail);
        assertEquals(OrderCancelActivity.class.getName(), cancelled.getComponent().getClassName());
        assertEquals("极速50M", cancelled.getStringExtra("name"));
        // After confirming, the order's record holds orderStatus -1, the value the cancelled-order
        // test sets by hand.
        assertEquals("-1", StandInState.valueOf(StandInState.orders(), orderId, "orderStatus"));

        OrderCancelActivity page = ScreenDriver.start(OrderCancelActivity.class, cancelled).get();
        assertEquals("极速50M", ScreenDriver.text(page, R.id.tv_order_cancel_name));
        ScreenDriver.click(page.findViewById(R.id.btn_order_cancel_finish));
        assertTrue(page.isFinishing());
    }

    @Test
    public void payingOpensThePayScreenWithTheOrdersAmountAndSubject() {
        String orderId = newOrder();
        OrderDetailActivity detail = ScreenDriver.start(OrderDetailActivity.class, intent(OrderDetailActivity.class).putExtra("orderId", orderId)).get();
        ScreenDriver.await(() -> !ScreenDriver.text(detail, R.id.tv_order_money).isEmpty());
        // The shown price is parsed as a float so it can be compared with the pay info's amount
        // within 0.001.
        float price = Float.parseFloat(ScreenDriver.text(detail, R.id.tv_order_money));
        ScreenDriver.click(detail.findViewById(R.id.btn_order_commit));
        Intent pay = started(detail);
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives a PrepareThirdPartyPayInfo under the payid extra. Its orderId is
        // a long, so the string id is parsed before comparing.
        PrepareThirdPartyPayInfo info = pay.getParcelableExtra("payid");
        assertEquals(Long.parseLong(orderId), info.orderId);
        assertTrue(price > 0);
        assertEquals(price, info.amount, 0.001f);
        assertEquals("极速50M", info.subject);
        assertEquals("极速50M", info.body);
    }

    /**
     * Puts the price extra as a Float or as a String, because the tests pass it both ways. Any
     * other type fails the String cast with a ClassCastException.
     */
    private OrderSuccessActivity result(String orderId, Object price) {
        Intent intent = intent(OrderSuccessActivity.class).putExtra("orderId", orderId);
        if (price instanceof Float) {
            intent.putExtra("price", (Float) price);
        } else {
            intent.putExtra("price", (String) price);
        }
        return ScreenDriver.start(OrderSuccessActivity.class, intent).get();
    }

    /** OrderFailedFragment's page, once it has taken the result page's place. */
    private static View failedPage(OrderSuccessActivity page, long ms) {
        ScreenDriver.await(ms, () -> page.getSupportFragmentManager().findFragmentById(R.id.fl_public_layout) instanceof OrderFailedFragment);
        return page.getSupportFragmentManager().findFragmentById(R.id.fl_public_layout).getView();
    }

    @Test
    public void aPaidOrderShowsItsResult() {
        String orderId = newOrder();
        JsonObject order = StandInState.find(StandInState.orders(), orderId);
        // Setting both orderStatus and status to 1 puts the order in the paid state before the
        // result page reads it.
        order.addProperty("orderStatus", 1);
        order.addProperty("status", 1);
        OrderSuccessActivity page = result(orderId, 110f);
        ScreenDriver.await(() -> page.findViewById(R.id.ll_order_success_content).getVisibility() == View.VISIBLE);
        assertEquals("极速50M", ScreenDriver.text(page, R.id.tv_order_success_plan));
        assertEquals("gz10001", ScreenDriver.text(page, R.id.tv_order_success_account));
        // The Float 110f is shown as ￥110.0.
        assertEquals("￥110.0", ScreenDriver.text(page, R.id.tv_order_success_price));
        assertTrue(ScreenDriver.text(page, R.id.tv_order_success_period).contains("至"));
    }

    @Test
    public void anOrderLeftUnpaidShowsTheFailedPage() {
        OrderSuccessActivity page = result(newOrder(), "110.0");
        // three status requests, about three seconds apart
        View failed = failedPage(page, 20000);
        assertEquals("暂未收到支付结果，请稍后在“我的订单”中查看", ScreenDriver.text(failed, R.id.tv_data_error));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.btn_phone).getVisibility());
    }

    @Test
    public void aCancelledOrderShowsTheFailedPageAtOnce() {
        String orderId = newOrder();
        // An order already at orderStatus -1 reaches the failed page within the 4-second wait,
        // with the payment-failed text.
        StandInState.find(StandInState.orders(), orderId).addProperty("orderStatus", -1);
        OrderSuccessActivity page = result(orderId, 110f);
        assertEquals("订单支付失败", ScreenDriver.text(failedPage(page, 4000), R.id.tv_data_error));
    }

    @Test
    public void myAppointmentsPageAndOpenTheBookingDetail() {
        JsonObject seed = StandInState.find(StandInState.appointments(), "5001");
        // Eight copies of 5001 become 5101 to 5108, nine appointments in all. Each copy gets a
        // distinct createTime, from the base plus 1 to the base plus 8.
        for (int i = 1; i <= 8; i++) {
            JsonObject older = seed.deepCopy();
            older.addProperty("id", 5100 + i);
            older.addProperty("createTime", String.valueOf(1600000000000L + i));
            StandInState.appointments().add(older);
        }
        AppointListActivity appointments = ScreenDriver.open(AppointListActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) appointments.findViewById(R.id.ptrlv_appoint_list);
        // The first page shows 8 rows, a pull up brings the ninth, and a further pull up only
        // raises the no-more toast.
        ScreenDriver.await(() -> Pull.rows(list) == 8);
        Pull.up(list);
        ScreenDriver.await(() -> Pull.rows(list) == 9);
        Pull.up(list);
        ScreenDriver.await(() -> ScreenDriver.lastToast().equals("没有更多的预约了"));
        assertEquals(9, Pull.rows(list));

        list.getRefreshableView().performItemClick(null, 1, 0);
        Intent booking = started(appointments);
        assertEquals(BookingDetailActivity.class.getName(), booking.getComponent().getClassName());
        // Row 1 opens appointment 5001, with IS_FINISH set and its name passed along as extras.
        assertEquals(5001, booking.getIntExtra("EVALUATE_ID", 0));
        assertTrue(booking.getBooleanExtra("IS_FINISH", false));
        assertEquals("开通宽带预约", booking.getStringExtra("EVALUATE_NAME"));
    }

    @Test
    public void anEvaluationUnderFourStarsNeedsAComment() {
        EvaluateActivity evaluate = ScreenDriver.start(EvaluateActivity.class,
                intent(EvaluateActivity.class).putExtra("EVALUATE_ALREADY_ID", "5001")).get();
        RatingBar stars = (RatingBar) evaluate.findViewById(R.id.rb_evaluate_star);
        // The rating starts at 5 stars. Setting 0 is raised to 1, and the state label follows each
        // change.
        assertEquals(5, (int) stars.getRating());
        assertEquals("非常满意", ScreenDriver.text(evaluate, R.id.tv_evaluate_state_common));
        stars.setRating(0);
        assertEquals("no fewer than one star", 1, (int) stars.getRating());
        assertEquals("非常不满意", ScreenDriver.text(evaluate, R.id.tv_evaluate_state_common));
        stars.setRating(3);
        assertEquals("一般", ScreenDriver.text(evaluate, R.id.tv_evaluate_state_common));
        View submit = evaluate.findViewById(R.id.btn_evaluate_submint);
        // Three stars with the comment empty is refused with the empty-content toast.
        ScreenDriver.click(submit);
        assertEquals("内容不能为空", ScreenDriver.lastToast());

        stars.setRating(4);
        // Four stars is accepted with the comment still empty, so the comment is required only
        // below four.
        LoginTest.tapAgain(submit);
        ScreenDriver.await(() -> shadowOf(evaluate).peekNextStartedActivity() != null);
        Intent over = started(evaluate);
        assertEquals(EvaluateOverActivity.class.getName(), over.getComponent().getClassName());
        assertEquals("4", StandInState.valueOf(StandInState.appointments(), "5001", "satisfaction"));

        EvaluateOverActivity done = ScreenDriver.start(EvaluateOverActivity.class, over).get();
        assertEquals("评价", ScreenDriver.text(done, R.id.tv_top_bar_title));
        ScreenDriver.click(done.findViewById(R.id.btn_evaluate_over_finish));
        assertTrue(done.isFinishing());
        // Handing RESULT_OK back as the result of the over page's intent makes the evaluate screen
        // finish with RESULT_OK as well.
        shadowOf(evaluate).receiveResult(over, Activity.RESULT_OK, null);
        assertTrue(evaluate.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(evaluate).getResultCode());
    }

    @Test
    public void aCommentedLowEvaluationIsSent() {
        EvaluateActivity evaluate = ScreenDriver.start(EvaluateActivity.class,
                intent(EvaluateActivity.class).putExtra("EVALUATE_ALREADY_ID", "5001")).get();
        ((RatingBar) evaluate.findViewById(R.id.rb_evaluate_star)).setRating(2);
        ((EditText) evaluate.findViewById(R.id.et_evaluate_common)).setText("安装师傅迟到");
        // Two stars with a comment is accepted, and the comment is stored as estimateContent on
        // 5001.
        ScreenDriver.click(evaluate.findViewById(R.id.btn_evaluate_submint));
        ScreenDriver.await(() -> shadowOf(evaluate).peekNextStartedActivity() != null);
        assertEquals("安装师傅迟到", StandInState.valueOf(StandInState.appointments(), "5001", "estimateContent"));
    }
}
