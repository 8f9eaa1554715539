/*
 * Drives the router home screen through ScreenDriver under Robolectric to check four things: login
 * with a saved or default password, the status tiles, the four entry tiles, and the reaction to
 * connectivity broadcasts. Each test restarts StandIns and sets up the phone screen first, then
 * closes every opened screen afterwards, so no dialog or screen carries into the next test. The
 * tiles fill from replies that arrive later, so the tests poll with ScreenDriver.await.
 * ScreenDriver.settle lets time pass where the result depends on elapsed time or on a broadcast
 * still queued.
 */
package com.pridelix.broadband.router.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.StandInEnv;
import com.pridelix.broadband.activity.homepage.router.RouterStatusActivity;
import com.pridelix.broadband.activity.homepage.router.SurfNetListActivity;
import com.pridelix.broadband.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

/**
 * Router home: login with the saved or default password, the tiles,
 * the four entries, and what a lost and regained connection does.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterHomeTest {

    @Before
    public void setUp() {
        // Runs before ScreenDriver.phone and before any screen is opened, so each test's screens
        // meet a freshly restarted StandIns.
        StandIns.restart();
        ScreenDriver.phone();
    }

    @After
    public void tearDown() {
        // Closing every screen the test opened keeps its dialogs from being found by the next
        // test's ScreenDriver.dialog().
        ScreenDriver.closeAll();
    }

    @Test
    public void logsInWithTheDefaultPasswordAndShowsTheRouter() {
        // a router up for less than a second reports no running time; let it run a moment
        ScreenDriver.settle(1100);
        // No password is saved before opening, so the screen has to log in with its default one.
        RouterActivity a = ScreenDriver.open(RouterActivity.class);
        // The device count appears only once the login reply has arrived, so the test waits for it
        // rather than asserting at once.
        ScreenDriver.await(() -> ScreenDriver.text(a, R.id.tv_device_num).equals("3台"));
        // The connection time must end in the seconds unit, which is why the settle above runs
        // before the screen is opened.
        ScreenDriver.await(() -> !ScreenDriver.text(a, R.id.tv_cur_day_flow).isEmpty()
                && ScreenDriver.text(a, R.id.tv_connect_time).endsWith("秒"));
        // A successful login with nothing saved leaves the default admin password stored under
        // login_password.
        assertEquals("admin", SharedPreferenceUtil.getSecureString(a, "login_password"));
        assertEquals("上网宝-Home-WiFi", ScreenDriver.text(a, R.id.tv_top_bar_title));
        // the speed tile counts what the download threads fetched each second
        ScreenDriver.await(10000, () -> !ScreenDriver.text(a, R.id.network_speed_num).equals("0"));
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneLetsIn() throws Exception {
        // Storing a password the router rejects before opening makes the first login fail, which
        // brings up the password dialog and the error toast.
        SharedPreferenceUtil.putSecureString(RuntimeEnvironment.getApplication(), "login_password", "old-password");
        RouterActivity a = ScreenDriver.open(RouterActivity.class);
        // Waits for a dialog that holds the password field, not just any dialog.
        ScreenDriver.await(() -> ScreenDriver.dialogView() != null
                && ScreenDriver.dialogView().findViewById(R.id.et_dialog_input_password) != null);
        assertEquals("路由器密码出错", ScreenDriver.lastToast());

        // The first dialog is kept so the wait below can tell a newly shown dialog apart from it.
        Dialog first = ScreenDriver.dialog();
        ((EditText) first.findViewById(R.id.et_dialog_input_password)).setText("guess");
        // A wrong entry leads to another dialog, and the device tile stays empty because no login
        // succeeded.
        ScreenDriver.click(first.findViewById(R.id.tv_dialog_sure_password));
        ScreenDriver.await(() -> ScreenDriver.dialog() != null && ScreenDriver.dialog() != first);
        assertEquals("", ScreenDriver.text(a, R.id.tv_device_num));

        Dialog second = ScreenDriver.dialog();
        ((EditText) second.findViewById(R.id.et_dialog_input_password)).setText("admin");
        ScreenDriver.click(second.findViewById(R.id.tv_dialog_sure_password));
        // Only the right password fills the device count, and it then replaces old-password in
        // storage.
        ScreenDriver.await(() -> ScreenDriver.text(a, R.id.tv_device_num).equals("3台"));
        assertEquals("admin", SharedPreferenceUtil.getSecureString(a, "login_password"));
    }

    @Test
    public void theEntriesOpenTheirScreensAndRouterSetIsNotReadyYet() {
        RouterActivity a = ScreenDriver.open(RouterActivity.class);
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // target of the click just made.
        ScreenDriver.click(a.findViewById(R.id.user));
        assertEquals(SurfNetListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ScreenDriver.click(a.findViewById(R.id.router_check));
        assertEquals(RouterStatusActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ScreenDriver.click(a.findViewById(R.id.wifi_set));
        assertEquals(WifiSettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The router_set entry only shows a toast; the null next intent proves it started nothing,
        // and also that the three earlier clicks left no extra intents queued.
        ScreenDriver.click(a.findViewById(R.id.router_set));
        assertEquals("功能开发中，敬请期待", ScreenDriver.lastToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aLostConnectionShowsTheDialogAndItsReturnLogsInAgain() {
        RouterActivity a = ScreenDriver.open(RouterActivity.class);
        // Waits for the first login to finish and lets its late replies settle before the
        // connection is taken away.
        ScreenDriver.await(() -> ScreenDriver.text(a, R.id.tv_device_num).equals("3台"));
        ScreenDriver.settle(300);

        // Wi-Fi is turned off in StandInEnv and the connectivity broadcast is then sent by hand,
        // because the activity reacts to the broadcast; the settle lets that handling run.
        StandInEnv.connectWifi(false);
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ScreenDriver.settle(100);
        // networkLost and noInternetDialog are read straight from the activity to confirm the lost
        // state.
        assertTrue(a.networkLost);
        assertNotNull(a.noInternetDialog);
        assertTrue(a.noInternetDialog.isShowing());
        // "re-detect" while still offline keeps the dialog
        ScreenDriver.click(a.noInternetDialog.findViewById(R.id.tv_dialog_canno_connect_internet_redetect));
        assertEquals("您尚未连接wifi", ScreenDriver.lastToast());
        assertTrue(a.noInternetDialog.isShowing());

        // Clearing the saved password and the device tile means the later checks for 3台 and admin
        // can only pass through a fresh login after reconnection.
        SharedPreferenceUtil.putSecureString(a, "login_password", "");
        a.tvDeviceNum.setText("");
        StandInEnv.connectWifi(true);
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Regaining Wi-Fi plus the broadcast must both dismiss the dialog and reset networkLost.
        ScreenDriver.await(() -> !a.noInternetDialog.isShowing() && !a.networkLost);
        // back on the router's Wi-Fi: the router answers on :7000, so the app logs in again
        ScreenDriver.await(() -> ScreenDriver.text(a, R.id.tv_device_num).equals("3台"));
        assertEquals("admin", SharedPreferenceUtil.getSecureString(a, "login_password"));
    }
}
