/*
 * Checks the handle-progress badge and the two entries of the diagnosis screen against reports
 * filed through Reports.submit and answered through Backend.handleReport. After a report is
 * answered, the test opens a second screen and waits for that screen's badge. Logged out, each
 * entry starts the login screen. Once the test has logged in, it hands the fragment a result for
 * request code 3 so the fault-report entry continues. tearDown closes every screen the tests
 * opened.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.activity.homepage.troubleshooting.BroadbandTroubleActivity;
import com.pridelix.broadband.activity.homepage.troubleshooting.TroubleDetailsActivity;
import com.pridelix.broadband.activity.homepage.troubleshooting.TroubleListActivity;
import com.pridelix.broadband.activity.login.LoginAllActivity;
import com.pridelix.broadband.activity.homepage.troubleshooting.TroubleReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;
import standin.StandIns;

/**
 * The handle-progress badge and entry of the diagnosis screen: a report the
 * operator answered shows the badge, and the entry opens that report, or the list when there are
 * several; logged out, the entries ask for the login first.
 */
@RunWith(RobolectricTestRunner.class)
public class HandleProgressTest {

    @Before
    public void setUp() {
        StandIns.restart();
        ScreenDriver.phone();
    }

    @After
    public void tearDown() {
        ScreenDriver.closeAll();
    }

    @Test
    public void anAnsweredReportShowsTheBadgeAndOpensIt() {
        ScreenDriver.login("gz10001", "123456");
        // Files one report for user 10001 in category 1 with item 102, and keeps its id, taken
        // from the top of the user's report list.
        long id = Reports.submit("10001", 1, 102L);
        BroadbandTroubleActivity a = ScreenDriver.open(BroadbandTroubleActivity.class);
        BroadbandTroubleFragment f = SmartDiagnoseTest.fragmentOf(a);
        // The 500 ms settle lets the screen load its reports; with none answered yet, the badge
        // stays hidden.
        ScreenDriver.settle(500);
        assertEquals(View.GONE, f.ivHandleProgressNew.getVisibility());

        // Marks the report handled with status 1 and a reply text.
        Backend.handleReport(id, 1, "已派单");
        BroadbandTroubleActivity again = ScreenDriver.open(BroadbandTroubleActivity.class);
        BroadbandTroubleFragment g = SmartDiagnoseTest.fragmentOf(again);
        ScreenDriver.await(() -> g.ivHandleProgressNew.getVisibility() == View.VISIBLE);
        ScreenDriver.click(g.rlFaultHandleProgress);
        Intent detail = shadowOf(again).getNextStartedActivity();
        assertEquals(TroubleDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The entry opens the answered report itself, passing its id as trouble_id.
        assertEquals(id, detail.getLongExtra("trouble_id", 0));
    }

    @Test
    public void severalOpenReportsOpenTheList() {
        ScreenDriver.login("gz10001", "123456");
        // With two reports, the entry opens the list rather than a single report.
        Reports.submit("10001", 1, 101L);
        Reports.submit("10001", 2, 202L);
        BroadbandTroubleActivity a = ScreenDriver.open(BroadbandTroubleActivity.class);
        BroadbandTroubleFragment f = SmartDiagnoseTest.fragmentOf(a);
        // The 800 ms settle lets both reports load before the click.
        ScreenDriver.settle(800);
        ScreenDriver.click(f.rlFaultHandleProgress);
        assertEquals(TroubleListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutTheEntriesAskForTheLogin() {
        BroadbandTroubleActivity a = ScreenDriver.open(BroadbandTroubleActivity.class);
        BroadbandTroubleFragment f = SmartDiagnoseTest.fragmentOf(a);
        ScreenDriver.click(f.rlFaultHandleProgress);
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginAllActivity.class.getName(), login.getComponent().getClassName());

        // after the login, the fault-report entry checks the account and opens the report form
        ScreenDriver.click(f.rlFaultSubmit);
        assertEquals(LoginAllActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ScreenDriver.login("gz10001", "123456");
        // After logging in, the test delivers request code 3 with RESULT_OK to the fragment, so
        // the fault-report entry resumes and opens the report form.
        f.onActivityResult(3, android.app.Activity.RESULT_OK, null);
        // The form is not started at once, so the test peeks without consuming until
        // TroubleReportActivity appears.
        ScreenDriver.await(() -> {
            Intent next = shadowOf(a).peekNextStartedActivity();
            return next != null && TroubleReportActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
