/*
 * Robolectric tests that drive the report list and report detail screens against the backend state
 * that StandIns.restart() resets before each test. Each test files reports with Reports.submit and
 * may move one on with Backend.handleReport. It then opens a screen and waits with
 * ScreenDriver.await for the asynchronous load before asserting on views. The stored status is
 * read back through Reports.list. Reports are submitted for user "10001" after logging in as
 * gz10001, and tearDown closes every screen so the next test starts with none open.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.activity.homepage.troubleshooting.TroubleDetailsActivity;
import com.pridelix.broadband.activity.homepage.troubleshooting.TroubleListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;
import standin.StandIns;

/**
 * My reports and the report detail: the list pages in from the backend
 * and a row opens its detail; a processed report is answered "not resolved" or "resolved" with an
 * evaluation, and the detail reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class TroubleListAndDetailTest {

    @Before
    public void setUp() {
        // The reset runs before login, so the login and the reports below start from freshly reset
        // state and not from what an earlier test left.
        StandIns.restart();
        ScreenDriver.phone();
        ScreenDriver.login("gz10001", "123456");
    }

    @After
    public void tearDown() {
        ScreenDriver.closeAll();
    }

    /**
     * Builds an explicit intent carrying the id as a long extra. It returns only once the category
     * label is non-empty, that is, once the detail has loaded, so callers can assert on fields
     * straight away.
     */
    private static Activity openDetail(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TroubleDetailsActivity.class);
        intent.putExtra("trouble_id", id);
        Activity a = ScreenDriver.start(TroubleDetailsActivity.class, intent).get();
        ScreenDriver.await(() -> !ScreenDriver.text(a, R.id.tv_trouble_category).isEmpty());
        return a;
    }

    /** The entries of the detail's timeline (the list holds a header and a footer besides). */
    private static int timeline(Activity a) {
        // Worked example: an adapter count of 4 gives 2 timeline entries.
        return ((ListView) a.findViewById(R.id.lv_trouble_detail_feed_back)).getAdapter().getCount() - 2;
    }

    @Test
    public void theListShowsTheReportsAndARowOpensItsDetail() {
        Reports.submit("10001", 1, 101L);
        // Submitted last, so the list should order it first; its id is kept to check the extra
        // that the row click sends.
        long newest = Reports.submit("10001", 3, 301L, 302L);
        Activity a = ScreenDriver.open(TroubleListActivity.class);
        TroubleListFragment f = (TroubleListFragment) ((TroubleListActivity) a).getSupportFragmentManager().getFragments().get(0);
        // Both reports must be loaded before the rows are read, and settle(100) lets the list lay
        // out its rows so that shows() can find their text.
        ScreenDriver.await(() -> f.reports.size() == 2);
        ListView rows = f.lvTroubleList.getRefreshableView();
        ScreenDriver.settle(100);
        assertTrue(ScreenDriver.shows(rows, "下载慢、视频卡顿"));
        assertTrue(ScreenDriver.shows(rows, "WiFi连不上"));

        // the first row under the pull header is the newest report
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        // getNextStartedActivity consumes the intent recorded by the row click. The default of 0
        // makes a missing extra fail the id comparison.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TroubleDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(newest, detail.getLongExtra("trouble_id", 0));
    }

    @Test
    public void aProcessedReportAnsweredNotResolvedGoesBackToProcessing() {
        long id = Reports.submit("10001", 2, 201L);
        // Status 2 puts the report into the state where the detail offers the resolved and
        // not-resolved buttons in rl_resolved.
        Backend.handleReport(id, 2, "已远程重启光猫");
        Activity a = openDetail(id);
        assertEquals("网络不稳定", ScreenDriver.text(a, R.id.tv_trouble_category));
        assertEquals("经常掉线", ScreenDriver.text(a, R.id.tv_trouble_phenomenon));
        assertEquals(2, timeline(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_resolved).getVisibility());

        ScreenDriver.click(a.findViewById(R.id.btn_trouble_detail_not_resolved));
        // Answering "not resolved" adds one timeline entry (2 to 3) and hides the answer bar, and
        // the stored report goes back to status 1.
        ScreenDriver.await(() -> timeline(a) == 3);
        assertEquals(View.GONE, a.findViewById(R.id.rl_resolved).getVisibility());
        assertEquals(1, Reports.list("10001").get(0).status);
    }

    @Test
    public void aResolvedReportIsEvaluatedAndShowsTheEvaluation() {
        long id = Reports.submit("10001", 3, 301L);
        Backend.handleReport(id, 2, "已调整线路");
        Activity a = openDetail(id);
        ScreenDriver.click(a.findViewById(R.id.btn_trouble_detail_already_resolved));
        // The "resolved" button opens an evaluation dialog; a rating of 4 and a note are filled in
        // before confirming.
        android.app.Dialog evaluate = ScreenDriver.dialog();
        ((RatingBar) evaluate.findViewById(R.id.rb_evaluate_star)).setRating(4);
        ((EditText) evaluate.findViewById(R.id.et_dialog_evaluate_content)).setText("师傅很快");
        ScreenDriver.click(evaluate.findViewById(R.id.btn_dialog_evaluate_confirm));

        // The evaluation block appears only after the detail reloads, so the test waits for it
        // before checking the rating, the note, the hidden bar and stored status 3.
        ScreenDriver.await(() -> a.findViewById(R.id.ll_trouble_detail_evaluate).getVisibility() == View.VISIBLE);
        assertEquals(4f, ((RatingBar) a.findViewById(R.id.rb_evaluate_star)).getRating(), 0f);
        assertEquals("师傅很快", ScreenDriver.text(a, R.id.tv_trouble_detail_evaluate_content));
        assertEquals(View.GONE, a.findViewById(R.id.rl_resolved).getVisibility());
        assertEquals(3, Reports.list("10001").get(0).status);
    }
}
