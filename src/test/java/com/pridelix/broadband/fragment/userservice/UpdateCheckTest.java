/*
 * Tests the update offer that MainActivity shows, with StandIns restarted before each test and the
 * offered version set through StandInState.data(). offer waits 1.5 s and then looks up the
 * DialogFragment tagged "Update", which gives null when nothing was offered. The forced-update
 * tests go through acceptForcedUpdate, which serves updateType 1 with a chosen download URL, runs
 * AppUpdater.checkUpdate(true), taps the positive button and returns the download dialog. Each of
 * those tests points the URL at a different server to reach cancelling, a package that fails its
 * check, or a failed download.
 */
package com.pridelix.broadband.fragment.userservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Looper;

import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.StandInEnv;
import com.pridelix.broadband.StandInState;
import com.pridelix.broadband.activity.MainActivity;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * The update check (AppUpdater with DialogUtil, ApkDownloadTask, UpdateHandler).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Before
    public void setUp() {
        StandIns.restart();
        ScreenDriver.phone();
    }

    /** The version the backend stand-in offers (the app itself is version 1). */
    private static void latestVersion(int versionCode) {
        // addProperty on the JsonObject replaces any earlier value for the same key.
        StandInState.data().addProperty("latestVersionCode", versionCode);
    }

    private static DialogFragment offer(MainActivity main) {
        // Gives the check 1.5 s to fetch and show its dialog before the lookup.
        ScreenDriver.settle(1500);
        return (DialogFragment) main.getFragmentManager().findFragmentByTag("Update");
    }

    @Test
    public void theSilentCheckAtStartOffersANewerVersionAtMostTwice() {
        // Each ScreenDriver.open starts a new MainActivity, so the limit of two offers holds
        // across activity instances: the second and third opens offer, and the fourth does not.
        assertNull("the current version is not offered", offer(ScreenDriver.open(MainActivity.class)));
        latestVersion(2);
        DialogFragment first = offer(ScreenDriver.open(MainActivity.class));
        assertNotNull(first);
        assertTrue("an optional update can be put off", first.isCancelable());
        assertNotNull(offer(ScreenDriver.open(MainActivity.class)));
        assertNull(offer(ScreenDriver.open(MainActivity.class)));
    }

    /** Offers the forced update the stand-in serves and taps "立即更新"; returns the download dialog. */
    private static Dialog acceptForcedUpdate(MainActivity main, String url) {
        latestVersion(2);
        StandInState.data().addProperty("updateType", 1);
        StandInState.data().addProperty("updateUrl", url);
        // Runs a check on the open MainActivity directly, instead of relying on the check made at
        // start.
        new AppUpdater(main).checkUpdate(true);
        DialogFragment offer = offer(main);
        assertFalse("a forced update cannot be put off", offer.isCancelable());
        ((AlertDialog) offer.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the button's listener runs from the main looper; the download dialog then shows
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void cancellingAForcedUpdateClosesTheApp() throws Exception {
        MainActivity main = ScreenDriver.open(MainActivity.class);
        // a download server that never answers, so the download is still running when cancelled
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName(StandInEnv.HOST))) {
            Dialog download = acceptForcedUpdate(main, "http://" + StandInEnv.HOST + ":" + silent.getLocalPort() + "/broadband.apk");
            assertTrue(download.isShowing());
            ScreenDriver.click(download.findViewById(R.id.btn_cancel));
            // Cancelling a forced update finishes MainActivity and closes the download dialog.
            assertTrue(main.isFinishing());
            assertFalse(download.isShowing());
        }
    }

    @Test
    public void aDownloadedPackageThatIsNotThisAppIsRefused() {
        MainActivity main = ScreenDriver.open(MainActivity.class);
        // This address serves 200000 bytes that are not this app's package, so the download
        // reaches 100% and is then refused by the check.
        Dialog download = acceptForcedUpdate(main, "http://" + StandInEnv.HOST + ":9001/vms/speed/download?size=200000");
        ScreenDriver.await(() -> ScreenDriver.lastToast().equals("安装包校验失败"));
        assertEquals("100%", ScreenDriver.text(download.getWindow().getDecorView(), R.id.tv_percent));
        assertFalse(download.isShowing());
    }

    @Test
    public void aFailedDownloadOffersARetry() {
        MainActivity main = ScreenDriver.open(MainActivity.class);
        // No file exists at this path, so the download fails and the dialog shows the retry button
        // and the retry text.
        Dialog download = acceptForcedUpdate(main, "http://" + StandInEnv.HOST + ":9001/no/such/file.apk");
        ScreenDriver.await(() -> download.findViewById(R.id.btn_retry).getVisibility() == android.view.View.VISIBLE);
        assertEquals("下载失败，请重试", ScreenDriver.text(download.getWindow().getDecorView(), R.id.tv_tip));
    }
}
