/*
 * Walks the order and appointment flows the way a user reaches them, from the mine tab. Each
 * following screen is started from the exact intent the previous one recorded, so extras arrive as
 * the app put them. follow links the screens: it waits for a started intent, checks its target
 * class and starts that activity with it. mineTab supplies the main screen with the mine tab
 * selected and its rows shown. Test data is shaped in StandInState or through OrderCreateService
 * before the first screen opens.
 */
package com.pridelix.broadband.fragment.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pridelix.broadband.Pull;
import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.StandInState;
import com.pridelix.broadband.activity.MainActivity;
import com.pridelix.broadband.activity.homepage.broadbandpackage.BookingDetailActivity;
import com.pridelix.broadband.activity.myorder.AppointListActivity;
import com.pridelix.broadband.activity.myorder.EvaluateActivity;
import com.pridelix.broadband.activity.myorder.EvaluateOverActivity;
import com.pridelix.broadband.activity.myorder.MyOrderListActivity;
import com.pridelix.broadband.activity.myorder.OrderCancelActivity;
import com.pridelix.broadband.activity.myorder.OrderDetailActivity;
import com.pridelix.broadband.api.OrderCreateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/**
 * My orders and my appointments reached the way a user reaches them: from the mine tab, each next
 * screen started from the intent the screen before it made.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabJoinsTest {

    @Before
    public void setUp() {
        StandIns.restart();
        ScreenDriver.phone();
        ScreenDriver.login("gz10001", "123456");
    }

    @After
    public void tearDown() {
        // stops the screens' timers and polling before the next test
        ScreenDriver.closeAll();
    }

    /** The screen the activity started (waiting for it), run as Android would start it. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // peekNextStartedActivity leaves the intent queued while waiting; getNextStartedActivity
        // then removes it, so a later follow on the same screen does not pick it up again.
        ScreenDriver.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The activity is started with the captured intent, not a new one, so the extras the
        // previous screen set are what it reads.
        return ScreenDriver.start(type, next).get();
    }

    /**
     * Opens the main screen, selects the mine tab and returns once the order row is visible, so
     * callers can click the tab's rows at once.
     */
    private static MainActivity mineTab() {
        MainActivity main = ScreenDriver.open(MainActivity.class);
        ScreenDriver.click(main.findViewById(R.id.rbtn_mine));
        ScreenDriver.await(() -> main.findViewById(R.id.ll_personal_setting_order).getVisibility() == View.VISIBLE);
        return main;
    }

    @Test
    public void anOrderIsCancelledFromTheMineTabAndThenNoLongerOpens() {
        // One unpaid order is created before any screen opens, so the order list has it on its
        // first load.
        new OrderCreateService().createOrder("2001", "1", "10001", 2, "3001").toBlocking().first();
        MainActivity main = mineTab();
        ScreenDriver.click(main.findViewById(R.id.ll_personal_setting_order));
        MyOrderListActivity orders = follow(main, MyOrderListActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) orders.findViewById(R.id.ptflv_my_order_list);
        ScreenDriver.await(() -> ScreenDriver.shows(list, "待支付"));

        // Position 1 is the first order row, because row 0 is the pull header.
        list.getRefreshableView().performItemClick(null, 1, 0);
        ScreenDriver.await(() -> shadowOf(orders).peekNextStartedActivity() != null);
        // The intent is peeked, left in the queue, and kept so it can be handed back as the
        // request in receiveResult below; follow still takes it from the queue.
        Intent toDetail = shadowOf(orders).peekNextStartedActivity();
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        ScreenDriver.await(() -> ScreenDriver.text(detail, R.id.tv_order_number_mega).equals("极速50M"));
        ScreenDriver.click(detail.findViewById(R.id.btn_order_cencel));
        // Cancelling needs the confirmation dialog's positive button.
        ScreenDriver.click(ScreenDriver.dialogView().findViewById(R.id.positiveButton));
        OrderCancelActivity cancelled = follow(detail, OrderCancelActivity.class);
        // Confirming both starts the cancel page and finishes the detail screen.
        assertTrue(detail.isFinishing());
        assertEquals("极速50M", ScreenDriver.text(cancelled, R.id.tv_order_cancel_name));

        // back on the list, which loads again: the order shows cancelled, and a cancelled order
        // does not open
        shadowOf(orders).receiveResult(toDetail, Activity.RESULT_CANCELED, null);
        ScreenDriver.await(() -> ScreenDriver.shows(list, "已取消"));
        ScreenDriver.settle(650);
        list.getRefreshableView().performItemClick(null, 1, 0);
        // A null here means tapping the cancelled row started no screen.
        assertNull(shadowOf(orders).getNextStartedActivity());
    }

    @Test
    public void anAppointmentIsEvaluatedFromTheMineTab() {
        // deepCopy leaves appointment 5001 unchanged while its copy becomes 5101 with its own
        // createTime.
        JsonObject older = StandInState.find(StandInState.appointments(), "5001").deepCopy();
        older.addProperty("id", 5101);
        older.addProperty("createTime", "1600000000000");
        StandInState.appointments().add(older);
        MainActivity main = mineTab();
        // two appointments: the list (one would open its detail at once)
        ScreenDriver.click(main.findViewById(R.id.ll_personal_setting_appoint));
        AppointListActivity appointments = follow(main, AppointListActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) appointments.findViewById(R.id.ptrlv_appoint_list);
        ScreenDriver.await(() -> Pull.rows(list) == 2);

        // Row 1 is appointment 5001: the rating given below is stored on 5001.
        list.getRefreshableView().performItemClick(null, 1, 0);
        BookingDetailActivity booking = follow(appointments, BookingDetailActivity.class);
        View evaluateButton = booking.findViewById(R.id.btn_booking_detail_submit);
        // The evaluate button is clicked only after it shows.
        ScreenDriver.await(() -> evaluateButton.getVisibility() == View.VISIBLE);
        ScreenDriver.click(evaluateButton);
        EvaluateActivity evaluate = follow(booking, EvaluateActivity.class);
        ((RatingBar) evaluate.findViewById(R.id.rb_evaluate_star)).setRating(4);
        ScreenDriver.click(evaluate.findViewById(R.id.btn_evaluate_submint));
        follow(evaluate, EvaluateOverActivity.class);
        // Four stars with no comment is accepted and stored as the string "4" on appointment 5001.
        assertEquals("4", StandInState.valueOf(StandInState.appointments(), "5001", "satisfaction"));
    }
}
