/*
 * Drives MeasureMsgActivity under Robolectric with a result intent made from per-second KB rates,
 * then checks the tier label, the shown speeds, the four usage grades with their colour, and the
 * restart button. setUp stores a config of five-second steps and seven tier bounds before each
 * test. show() turns its KB/s figures into byte totals over those same five seconds, so the two
 * must agree. The restart test also switches Wi-Fi off through StandInEnv partway through.
 */
package com.pridelix.broadband.fragment.homepage.broadbandmeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.StandInEnv;
import com.pridelix.broadband.activity.homepage.broadbandmeasure.BroadbandMeasureActivity;
import com.pridelix.broadband.activity.homepage.broadbandmeasure.MeasureMsgActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The speed test's result, with its rules: the tier from the best second, the averages
 * over each step's seconds, and the grades for video, games, shopping and web.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureMsgTest {

    /**
     * Read once from the app's resources; the slow test asserts that every grade view has this
     * colour, and the fast test asserts that none does.
     */
    private static final int SLOW = RuntimeEnvironment.getApplication().getResources().getColor(R.color.color_shallow_gray_small_up);

    @Before
    public void setUp() {
        ScreenDriver.phone();
        // five-second steps; tiers 0, 4, 10, 20, 50, 100, 200 Mbit/s
        ScreenDriver.storeConfig("{\"upSpeedTest\":{\"postSize\":1024,\"duration\":5,\"urlList\":[]},"
                + "\"downSpeedTest\":{\"duration\":5,\"concurrency\":1,\"bandwidth\":[\"0\",\"4\",\"10\",\"20\",\"50\",\"100\",\"200\"],\"url_list\":[]}}");
    }

    /** A result of kbDown / kbUp KB per second over the five seconds, best second maxKb. */
    private static MeasureMsgActivity show(float kbDown, float kbUp, float maxKb, Integer... ping) {
        // Download and upload go in as byte totals over the five-second step, while max stays in
        // KB/s. For example, 1000 KB/s gives 1000 × 1024 × 5 = 5,120,000 bytes, which the screen
        // must show again as 1000KB/s.
        Intent intent = new Intent().putExtra("download", kbDown * 1024 * 5).putExtra("upload", kbUp * 1024 * 5)
                .putExtra("max", maxKb);
        // With no ping values the extra is left out entirely, which is the case the first slow
        // line covers. Otherwise the values are the delay followed by the loss.
        if (ping.length > 0) {
            intent.putIntegerArrayListExtra("ping", new ArrayList<>(Arrays.asList(ping)));
        }
        return ScreenDriver.open(MeasureMsgActivity.class, intent);
    }

    private static TextView view(MeasureMsgActivity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    @Test
    public void aFastLineIsTieredByItsBestSecondAndGradedSmooth() {
        // 1280 KB/s is 10 Mbit/s: between the tiers 10 and 20
        MeasureMsgActivity activity = show(1000, 200, 1280, 30, 0);
        // Worked tier: 1280 KB/s × 8 / 1024 = 10 Mbit/s. That equals the bound 10 and lands in
        // 10M~20M, so a bound belongs to the range above it.
        assertEquals("10M~20M", ScreenDriver.text(activity, R.id.tv_measuer_msg_result));
        // Below 1024 KB/s the speed keeps the KB/s unit, with no decimals.
        assertEquals("1000KB/s", ScreenDriver.text(activity, R.id.tv_measuer_msg_download));
        assertEquals("200KB/s", ScreenDriver.text(activity, R.id.tv_measuer_msg_upload));
        for (int id : new int[]{R.id.tv_measuer_msg_play, R.id.tv_measuer_msg_game, R.id.tv_measuer_msg_shopping, R.id.tv_measuer_msg_net}) {
            assertEquals("流畅", ScreenDriver.text(activity, id));
            // A smooth grade must not use the slow colour.
            assertNotEquals(SLOW, view(activity, id).getCurrentTextColor());
        }
    }

    @Test
    public void aMiddlingLineIsGradedGood() {
        // 2048 KB/s is shown in MB/s; delay 120 ms without loss
        MeasureMsgActivity activity = show(2048, 500, 2600, 120, 0);
        // 2600 KB/s × 8 / 1024 ≈ 20.3 Mbit/s, just past the 20 bound.
        assertEquals("20M~50M", ScreenDriver.text(activity, R.id.tv_measuer_msg_result));
        // 2048 KB/s / 1024 = 2.0, shown with one decimal in MB/s.
        assertEquals("2.0MB/s", ScreenDriver.text(activity, R.id.tv_measuer_msg_download));
        // Compared with the fast case, speed is higher and only the delay is worse (120 ms against
        // 30). Video still keeps the top grade while the other three drop to good.
        assertEquals("流畅", ScreenDriver.text(activity, R.id.tv_measuer_msg_play));
        assertEquals("良好", ScreenDriver.text(activity, R.id.tv_measuer_msg_game));
        assertEquals("良好", ScreenDriver.text(activity, R.id.tv_measuer_msg_shopping));
        assertEquals("良好", ScreenDriver.text(activity, R.id.tv_measuer_msg_net));
    }

    @Test
    public void aSlowLineOrALossyOneIsMarkedSlow() {
        // No ping is passed. The best second is 100 KB/s ≈ 0.78 Mbit/s, under the first upper
        // bound of 4.
        MeasureMsgActivity activity = show(100, 20, 100);
        assertEquals("0M~4M", ScreenDriver.text(activity, R.id.tv_measuer_msg_result));
        for (int id : new int[]{R.id.tv_measuer_msg_play, R.id.tv_measuer_msg_game, R.id.tv_measuer_msg_shopping, R.id.tv_measuer_msg_net}) {
            assertEquals("缓慢", ScreenDriver.text(activity, id));
            assertEquals(SLOW, view(activity, id).getCurrentTextColor());
        }
        // any loss makes games slow whatever the speed
        assertEquals("缓慢", ScreenDriver.text(show(1000, 200, 1280, 20, 10), R.id.tv_measuer_msg_game));
    }

    @Test
    public void restartMeasuresAgainOnWifiOnly() {
        MeasureMsgActivity activity = show(1000, 200, 1280, 30, 0);
        // On Wi-Fi the click starts the measure screen with hasButton set and finishes this result
        // screen.
        activity.findViewById(R.id.ibtn_measuer_msg_restart).performClick();
        Intent next = ScreenDriver.takeStarted(activity);
        assertEquals(BroadbandMeasureActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("hasButton", false));
        assertTrue(activity.isFinishing());

        // A fresh result screen is opened after Wi-Fi goes off, so the restart click sees the new
        // state.
        StandInEnv.connectWifi(false);
        MeasureMsgActivity offline = show(1000, 200, 1280, 30, 0);
        offline.findViewById(R.id.ibtn_measuer_msg_restart).performClick();
        assertEquals("请切换到WIFI环境再做测速", ScreenDriver.lastToast());
        // Off Wi-Fi, only the toast appears and no activity is started.
        assertNull(ScreenDriver.started(offline));
    }
}
