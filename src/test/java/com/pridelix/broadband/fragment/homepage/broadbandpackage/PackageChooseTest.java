/*
 * Drives the plan detail screen under Robolectric and checks where its single action button leads.
 * openPlan launches PackageChooseActivity with a fixed area, area id and plan in its intent, then
 * waits until the fragment's broadbandService holds the plan info. action finds the button whose
 * label and click path each test checks. An empty name extra gives the new-install path. The
 * plan's own name gives the renewal path, which the tests steer with a login, an order created
 * through OrderCreateService, or an account status written into NetUserApp.userMsgInfo. setUp
 * calls StandIns.restart and ScreenDriver.phone before each test.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.activity.homepage.broadbandpackage.ComfirmOrderActivity;
import com.pridelix.broadband.activity.homepage.broadbandpackage.OpenBookingActivity;
import com.pridelix.broadband.activity.homepage.broadbandpackage.PackageChooseActivity;
import com.pridelix.broadband.activity.myorder.OrderDetailActivity;
import com.pridelix.broadband.api.OrderCreateService;
import com.pridelix.broadband.module.entities.BroadbandInfo;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.StandIns;

/**
 * A plan's detail; a new install goes on to pick a community, a renewal through the renewal
 * check (stopped account, unpaid order, or the confirm screen).
 */
@RunWith(RobolectricTestRunner.class)
public class PackageChooseTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from a restarted StandIns rather than from
        // what an earlier test left behind.
        StandIns.restart();
        ScreenDriver.phone();
    }

    /**
     * The name extra picks the path: the tests pass an empty string for a new install, and the
     * plan's own name (the same as broadbandName) for a renewal; villageId goes in as the int 0.
     */
    private static PackageChooseActivity openPlan(String name) {
        Intent intent = new Intent().putExtra("area", "广东省-广州市-天河区").putExtra("areaId", "440106")
                .putExtra("broadbandId", "2001").putExtra("broadbandName", "极速50M").putExtra("name", name)
                .putExtra("villageId", 0);
        PackageChooseActivity activity = ScreenDriver.open(PackageChooseActivity.class, intent);
        // The screen holds its fragment as the first entry of the support fragment manager, and
        // the tests read its service and views directly from it.
        PackageChooseFragment fragment = (PackageChooseFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Every caller gets the activity only after broadbandInfo holds a value, waiting up to
        // 15000 ms for it.
        ScreenDriver.await(15000, () -> fragment.broadbandService.broadbandInfo.getValue() != null);
        return activity;
    }

    private static Button action(PackageChooseActivity activity) {
        return (Button) activity.findViewById(R.id.btn_package_install);
    }

    @Test
    public void aNewInstallPicksACommunityAndOpensTheBooking() {
        PackageChooseActivity activity = openPlan("");
        assertEquals("宽带新装", action(activity).getText().toString());
        action(activity).performClick();
        // The wait checks that the latest dialog is showing and contains the community grid, so an
        // unrelated dialog does not end it early.
        ScreenDriver.await(15000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.gve_community_gridview) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) dialog.findViewById(R.id.gve_community_gridview);
        // The test expects three communities for the area id passed in openPlan.
        assertEquals(3, grid.getAdapter().getCount());

        // Position 1 picks the second community; the booking intent then carries that community's
        // id and the area string with its address appended, e.g. the openPlan area plus
        // -花城大道8号-珠江新城, as the asserts below check.
        grid.performItemClick(null, 1, 1);
        Intent next = ScreenDriver.started(activity);
        assertEquals(OpenBookingActivity.class.getName(), next.getComponent().getClassName());
        HashMap<?, ?> data = (HashMap<?, ?>) next.getSerializableExtra("data");
        assertEquals("1002", data.get("communityId"));
        assertEquals("广东省-广州市-天河区-花城大道8号-珠江新城", data.get("area"));
        assertEquals("2001", ((BroadbandInfo) next.getParcelableExtra("entity")).id);
    }

    @Test
    public void tappingABannerWithoutSeveralIconsStartsNoAutoPlay() {
        PackageChooseActivity activity = openPlan("");
        PackageChooseFragment fragment = (PackageChooseFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // iconList is filled in later than the plan info, so the test waits for it before touching
        // the pager.
        ScreenDriver.await(() -> fragment.iconList != null);
        View pager = activity.findViewById(R.id.viewpager);
        // A down at time 0 and an up at 50 ms on the same point make a tap, not a swipe.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Reads the private handler field by reflection; no pending message with what 1 means the
        // tap did not start the auto-play loop.
        Handler autoPlay = ReflectionHelpers.getField(fragment.iconList, "handler");
        assertFalse(autoPlay.hasMessages(1));
    }

    @Test
    public void aRenewalWithNothingPendingGoesToTheConfirmScreen() {
        // Logs in before the plan opens, so the renewal check runs for this user.
        ScreenDriver.login("gz10001", "123456");
        PackageChooseActivity activity = openPlan("极速50M");
        assertEquals("续费", action(activity).getText().toString());
        action(activity).performClick();
        // The renewal check finishes before any screen starts, so the test waits up to 15000 ms
        // for a started activity instead of reading it right after the click.
        ScreenDriver.await(15000, () -> ScreenDriver.started(activity) != null);
        Intent next = ScreenDriver.started(activity);
        assertEquals(ComfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The confirm screen receives the plan as a parcelable under COMFIRM_DATA, carrying the id
        // 2001 sent in openPlan.
        assertEquals("2001", ((BroadbandInfo) next.getParcelableExtra("COMFIRM_DATA")).id);
    }

    @Test
    public void aRenewalWithAnUnpaidOrderOpensThatOrder() {
        ScreenDriver.login("gz10001", "123456");
        // Creates an order for plan 2001 through the app's own service before the screen opens,
        // blocking for its id; the renewal check then opens that order instead of the confirm
        // screen.
        String orderId = new OrderCreateService().createOrder("2001", "1", "10001", 1, "3001").toBlocking().first().orderId;
        PackageChooseActivity activity = openPlan("极速50M");
        action(activity).performClick();
        ScreenDriver.await(15000, () -> ScreenDriver.started(activity) != null);
        Intent next = ScreenDriver.started(activity);
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderId, next.getStringExtra("orderId"));
        assertEquals("您还有未处理的订单，请处理", ScreenDriver.lastToast());
    }

    @Test
    public void aStoppedAccountCannotRenew() {
        ScreenDriver.login("gz10001", "123456");
        // The status is written after the login has filled userMsgInfo; the test expects the value
        // 2 to produce the stopped-account toast.
        NetUserApp.userMsgInfo.accountStatus = 2;
        PackageChooseActivity activity = openPlan("极速50M");
        action(activity).performClick();
        // No screen is expected to start, so there is nothing to wait for; the 300 ms settle gives
        // the click's work time to show the toast.
        ScreenDriver.settle(300);
        assertEquals("您当前账号已停用，无法续费", ScreenDriver.lastToast());
        assertNull(ScreenDriver.started(activity));
    }
}
