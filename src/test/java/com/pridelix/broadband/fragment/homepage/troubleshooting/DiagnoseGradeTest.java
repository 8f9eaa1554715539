/*
 * Grades diagnoses without running them. setUp opens the diagnosis screen with a user logged in.
 * finishWith replaces the fragment's log with chosen step results, then calls the private
 * showSmartResult with a diagnose_result indicator whose shell holds the RESULTS JSON. Each test
 * then reads the grade text, the conclusion, or the report intent the send-report button starts.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.activity.homepage.troubleshooting.BroadbandTroubleActivity;
import com.pridelix.broadband.module.entities.IndicatorDiagnoseResult;
import com.pridelix.broadband.module.entities.IndicatorInfo;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The grade of a finished diagnosis (0 failures 优, 1 中, 2 or more 差; an indicator error does
 * not count) and the report item picked for it: the first result entry whose action and result
 * match a logged step.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnoseGradeTest {
    private BroadbandTroubleActivity activity;
    private BroadbandTroubleFragment f;

    /**
     * Entry order matters: in the two-failure test both the dns entry (dns logged 1) and the ping
     * entry (ping logged -1) match, and the dns entry, listed first, is the one reported.
     */
    private static final String RESULTS = "[{\"action\":\"dns\",\"result\":1,\"troubleCategory\":\"网络不稳定\",\"troubleItem\":\"延迟高\"},"
            + "{\"action\":\"down\",\"result\":1,\"troubleCategory\":\"网速慢\",\"troubleItem\":\"下载慢\"},"
            + "{\"action\":\"ping\",\"result\":-1,\"troubleCategory\":\"无法上网\",\"troubleItem\":\"网页打不开\"}]";

    @Before
    public void setUp() {
        ScreenDriver.phone();
        ScreenDriver.login("gz10001", "123456");
        activity = ScreenDriver.open(BroadbandTroubleActivity.class);
        f = SmartDiagnoseTest.fragmentOf(activity);
    }

    @After
    public void tearDown() {
        ScreenDriver.closeAll();
    }

    /** Finishes a run whose steps gave these results, as the diagnose_result step does. */
    private void finishWith(int... results) throws Exception {
        // Results are assigned to keys by position in the order ping, dns, down, web, so a call
        // passes at most four values.
        String[] keys = {"ping", "dns", "down", "web"};
        // Clears the fragment's log first, so only the results given here count.
        f.diagnoseLog.detail.clear();
        for (int i = 0; i < results.length; i++) {
            IndicatorDiagnoseResult r = new IndicatorDiagnoseResult();
            r.indicatorKey = keys[i];
            r.result = results[i];
            f.diagnoseLog.detail.add(r);
        }
        IndicatorInfo end = new IndicatorInfo();
        end.indicatorKey = "diagnose_result";
        end.shell = RESULTS;
        // showSmartResult is private, so it is called by reflection with the end indicator, as the
        // run would call it on its last step.
        Method show = BroadbandTroubleFragment.class.getDeclaredMethod("showSmartResult", IndicatorInfo.class);
        show.setAccessible(true);
        show.invoke(f, end);
    }

    @Test
    public void noFailureIsExcellentAndOffersNoReport() throws Exception {
        // 0,0,0,-1 holds no 1s, and web's -1 is an error that does not count, so zero failures
        // give 优, overallConclusion 1 and a hidden report button.
        finishWith(0, 0, 0, -1);
        assertEquals("优", f.tvSmartResult.getText().toString());
        assertEquals(1, f.diagnoseLog.overallConclusion);
        assertEquals(View.GONE, f.llTroubleSmartBody.getBtnSmartSendReport().getVisibility());
    }

    @Test
    public void oneFailureIsFairAndReportsItsItem() throws Exception {
        // Only down failed, so the down entry (result 1) is the first to match, and its category
        // and item go into the report.
        finishWith(0, 0, 1, 0);
        assertEquals("中", f.tvSmartResult.getText().toString());
        ScreenDriver.click(f.llTroubleSmartBody.getBtnSmartSendReport());
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals("网速慢", report.getStringExtra("DIAGNOSE_TROUBLE_CATAGORY"));
        assertEquals("下载慢", report.getStringExtra("DIAGNOSE_TROUBLE_ITEM"));
    }

    @Test
    public void twoFailuresArePoorAndTheFirstMatchingEntryWins() throws Exception {
        // dns and down failed while ping's -1 is not counted, so two failures give 差.
        finishWith(-1, 1, 1, 0);
        assertEquals("差", f.tvSmartResult.getText().toString());
        assertEquals("您的网络情况较差！", f.tvSmartResultDesc.getText().toString());
        ScreenDriver.click(f.llTroubleSmartBody.getBtnSmartSendReport());
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals("网络不稳定", report.getStringExtra("DIAGNOSE_TROUBLE_CATAGORY"));
        assertEquals("延迟高", report.getStringExtra("DIAGNOSE_TROUBLE_ITEM"));
        assertEquals("差", report.getStringExtra("DIAGNOSE_RESULT"));
    }
}
