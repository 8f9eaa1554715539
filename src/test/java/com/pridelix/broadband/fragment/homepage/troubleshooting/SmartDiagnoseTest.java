/*
 * Runs the smart diagnosis end to end and checks its log, grade and report; the other
 * troubleshooting tests reuse fragmentOf to reach the screen's fragment. fragmentOf takes the
 * activity's first fragment, and result looks up one step's result in a diagnosis log by indicator
 * key. The full run needs Wi-Fi and a login, and the test itself completes the web step by playing
 * the page load through the WebView's client. The off-Wi-Fi test checks that the run is refused
 * before it starts.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.StandInEnv;
import com.pridelix.broadband.activity.homepage.troubleshooting.BroadbandTroubleActivity;
import com.pridelix.broadband.activity.homepage.troubleshooting.TroubleReportActivity;
import com.pridelix.broadband.module.entities.IndicatorDiagnoseResult;
import com.pridelix.broadband.module.entities.IndicatorDiagnoseTotalResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Smart diagnosis: the backend's indicators, each step run for real against the
 * stand-ins (ping of the gateway and of the host, DNS, a download), the grade, and from the
 * failures the send-report button with the matching category and item.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartDiagnoseTest {

    @Before
    public void setUp() {
        ScreenDriver.phone();
    }

    @After
    public void tearDown() {
        ScreenDriver.closeAll();
    }

    static BroadbandTroubleFragment fragmentOf(BroadbandTroubleActivity a) {
        return (BroadbandTroubleFragment) a.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Returns the first entry with the key; a missing key fails the test with an AssertionError
     * naming the key rather than returning a default.
     */
    static int result(IndicatorDiagnoseTotalResult log, String key) {
        for (IndicatorDiagnoseResult r : log.detail) {
            if (key.equals(r.indicatorKey)) {
                return r.result;
            }
        }
        throw new AssertionError("no result for " + key);
    }

    @Test
    public void runsEveryStepGradesAndOffersTheReport() {
        ScreenDriver.login("gz10001", "123456");
        BroadbandTroubleActivity a = ScreenDriver.open(BroadbandTroubleActivity.class);
        BroadbandTroubleFragment f = fragmentOf(a);
        ScreenDriver.click(f.btnSmartTrouble);
        // The radar and the smart body become visible once the run starts; up to 5000 ms is
        // allowed.
        ScreenDriver.await(5000, () -> f.radarView.getVisibility() == View.VISIBLE && f.llTroubleSmartBody.getVisibility() == View.VISIBLE);
        assertTrue(f.smartRunning);
        // a WebView loads no page here: the page's load is played through its client, taking
        // longer than the 1000 ms allowed, and only then does the web step end
        ScreenDriver.await(60000, () -> shadowOf(f.webView).getLastLoadedUrl() != null);
        // The web step loaded this URL, and the test reuses it for the start and finish callbacks.
        String page = shadowOf(f.webView).getLastLoadedUrl();
        WebViewClient client = shadowOf(f.webView).getWebViewClient();
        client.onPageStarted(f.webView, page, null);
        // Settling 1100 ms between start and finish makes the measured load time just over 1000
        // ms, and the result must stay hidden until the finish is played.
        ScreenDriver.settle(1100);
        assertEquals(View.GONE, f.llSmartResult.getVisibility());
        client.onPageFinished(f.webView, page);
        ScreenDriver.await(5000, () -> f.llSmartResult.getVisibility() == View.VISIBLE);

        // every network step passed against the stand-ins; the web step failed on the measured
        // load time
        assertEquals(0, result(f.diagnoseLog, "wifi"));
        assertEquals(0, result(f.diagnoseLog, "ping"));
        assertEquals(0, result(f.diagnoseLog, "stable_ping"));
        assertEquals(0, result(f.diagnoseLog, "dns"));
        assertEquals(0, result(f.diagnoseLog, "down"));
        assertEquals(1, result(f.diagnoseLog, "web"));
        // Entry 5, the sixth step, is the web step; its log must show an average cost of four
        // digits starting with 1, i.e. 1000 to 1999 ms, from the 1100 ms settle.
        assertTrue(f.diagnoseLog.detail.get(5).log.matches("(?s).*avgCostTime = 1[0-9]{3} ms.*"));
        // Entry 0 logs the ping command with 4 packets and a 0.1 s wait against the host.
        assertTrue(f.diagnoseLog.detail.get(0).log.contains("ping -c 4 -W 0.1 " + StandInEnv.HOST));
        // The radar's rate reaches 100 when the run ends.
        assertEquals(100, f.radarView.rate);
        // One failure, the web step, gives 中; overallConclusion is 0 here, while the zero-failure
        // case in the grade tests gives 1.
        assertEquals("中", f.tvSmartResult.getText().toString());
        assertEquals("您的网络有点小卡！", f.tvSmartResultDesc.getText().toString());
        assertEquals(0, f.diagnoseLog.overallConclusion);

        View send = f.llTroubleSmartBody.getBtnSmartSendReport();
        assertEquals(View.VISIBLE, send.getVisibility());
        ScreenDriver.click(send);
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(TroubleReportActivity.class.getName(), report.getComponent().getClassName());
        // The category and item come from the result entry that matches the failed web step.
        assertEquals("网速慢", report.getStringExtra("DIAGNOSE_TROUBLE_CATAGORY"));
        assertEquals("视频卡顿", report.getStringExtra("DIAGNOSE_TROUBLE_ITEM"));
        assertEquals("中", report.getStringExtra("DIAGNOSE_RESULT"));
        IndicatorDiagnoseTotalResult log = (IndicatorDiagnoseTotalResult) report.getSerializableExtra("DIAGNOSE_LOG");
        // The log passed to the report holds all six steps.
        assertEquals(6, log.detail.size());
    }

    @Test
    public void offWifiTheDiagnosisDoesNotStart() {
        // Wi-Fi is switched off before the screen opens, so the click is refused with a toast, the
        // start button stays visible and smartRunning stays false.
        StandInEnv.connectWifi(false);
        BroadbandTroubleActivity a = ScreenDriver.open(BroadbandTroubleActivity.class);
        BroadbandTroubleFragment f = fragmentOf(a);
        ScreenDriver.click(f.btnSmartTrouble);
        assertEquals("请切换到WIFI环境再进行智能诊断", ScreenDriver.lastToast());
        assertEquals(View.VISIBLE, f.btnSmartTrouble.getVisibility());
        assertEquals(false, f.smartRunning);
    }
}
