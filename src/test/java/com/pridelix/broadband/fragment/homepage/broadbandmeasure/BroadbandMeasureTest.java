package com.pridelix.broadband.fragment.homepage.broadbandmeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.StandInEnv;
import com.pridelix.broadband.activity.homepage.broadbandmeasure.BroadbandMeasureActivity;
import com.pridelix.broadband.activity.homepage.broadbandmeasure.MeasureMsgActivity;
import com.pridelix.broadband.api.SpeedTester;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The speed test: ping, download and upload against the stand-in with the stored
 * settings, then the result screen with what was measured.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadbandMeasureTest {

    /** The stand-in's speed-test settings, two seconds a step. */
    static final String CONFIG = "{\"pingSpeedTest\":{\"pingNum\":2,\"duration\":2,\"urlList\":[\"" + StandInEnv.HOST + "\"]},"
            + "\"upSpeedTest\":{\"postSize\":1024,\"duration\":2,\"urlList\":[\"http://" + StandInEnv.HOST + ":9001/vms/speed/upload?n=1\"]},"
            + "\"downSpeedTest\":{\"duration\":2,\"concurrency\":2,\"bandwidth\":[\"0\",\"4\",\"10\",\"20\",\"50\",\"100\",\"200\"],"
            + "\"url_list\":[\"http://" + StandInEnv.HOST + ":9001/vms/speed/download?n=1\",\"http://" + StandInEnv.HOST + ":9001/vms/speed/download?n=2\"]}}";

    @Before
    public void setUp() {
        // The phone is set up first and the configuration stored before any activity opens, so the
        // measure screen reads these settings.
        ScreenDriver.phone();
        ScreenDriver.storeConfig(CONFIG);
    }

    @Test
    public void aMeasurementReportsWhatTheStandInServedOnTheResultScreen() {
        BroadbandMeasureActivity activity = ScreenDriver.open(BroadbandMeasureActivity.class, new Intent());
        Button start = (Button) activity.findViewById(R.id.btn_measure2_start);
        // The button label and the status change straight away, before any step has finished.
        start.performClick();
        assertEquals("测速中", start.getText().toString());
        assertEquals("正在测试网络延迟…", ScreenDriver.text(activity, R.id.tv_measure2_state));

        // Each step is configured for two seconds; fifteen seconds per wait leaves room for a slow
        // run.
        ScreenDriver.await(15000, () -> ScreenDriver.text(activity, R.id.tv_measure2_state).equals("正在测试下载速度…"));
        ScreenDriver.await(15000, () -> ScreenDriver.text(activity, R.id.tv_measure2_state).equals("正在测试上传速度…"));
        ScreenDriver.await(15000, () -> ScreenDriver.started(activity) != null);
        Intent result = ScreenDriver.started(activity);
        assertEquals(MeasureMsgActivity.class.getName(), result.getComponent().getClassName());
        // The measure screen finishes once it hands its results to the result screen.
        assertTrue(activity.isFinishing());

        float download = result.getFloatExtra("download", 0f);
        float upload = result.getFloatExtra("upload", 0f);
        float max = result.getFloatExtra("max", 0f);
        ArrayList<Integer> ping = result.getIntegerArrayListExtra("ping");
        assertTrue(download > 0 && upload > 0);
        // the whole upload is counted in posts of the 1024-byte chunks of the asset
        assertEquals(0f, upload % 1024, 0f);
        // the best second is at least the average second (give or take the last chunks read
        // while stopping)
        assertTrue(max * 1024 >= download / 2 - 64 * 1024);
        // pingNum is 2, so two ping times are reported.
        assertEquals(2, ping.size());

        MeasureMsgActivity shown = ScreenDriver.open(MeasureMsgActivity.class, result);
        // The total bytes over the two-second duration give bytes per second, and /1024 gives
        // KB/s; for example 2097152 bytes gives 1024 before formatting.
        assertEquals(SpeedTester.formatSpeed(download / 2 / 1024f), ScreenDriver.text(shown, R.id.tv_measuer_msg_download));
        assertEquals(SpeedTester.formatSpeed(upload / 2 / 1024f), ScreenDriver.text(shown, R.id.tv_measuer_msg_upload));
    }

    @Test
    public void offWifiNothingIsMeasured() {
        // Clears the active network, so the screen sees no Wi-Fi.
        StandInEnv.connectWifi(false);
        BroadbandMeasureActivity activity = ScreenDriver.open(BroadbandMeasureActivity.class, new Intent());
        assertEquals("请切换到WIFI环境再做测速", ScreenDriver.lastToast());
        activity.findViewById(R.id.btn_measure2_start).performClick();
        // Waits past a step's worth of time to show that the tap started nothing.
        ScreenDriver.settle(1500);
        // The button stays enabled and the download figure stays at its placeholder.
        assertTrue(activity.findViewById(R.id.btn_measure2_start).isEnabled());
        assertEquals("--", ScreenDriver.text(activity, R.id.tv_measure2_download));
        assertNull(ScreenDriver.started(activity));
    }

    @Test
    public void restartingFromTheResultMeasuresAtOnce() {
        Intent restart = new Intent().putExtra("hasButton", true);
        BroadbandMeasureActivity activity = ScreenDriver.open(BroadbandMeasureActivity.class, restart);
        // With hasButton the measurement is already running when the screen opens.
        assertEquals("测速中", ScreenDriver.text(activity, R.id.btn_measure2_start));
    }
}
