/*
 * Opens the Wi-Fi settings screen and checks three things: it shows what the router reports,
 * saving sends the name, encryption mode, password and timed-Wi-Fi schedule, and invalid input is
 * refused with a toast. setUp waits until the password field holds the router's stored key, which
 * marks the settings as loaded. The tests then edit fields and click save, and verify the result
 * by reading the router's show pages directly through show. tearDown lets late replies arrive
 * before closing every screen.
 */
package com.pridelix.broadband.router.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.StandInEnv;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/**
 * Wi-Fi settings: what the router holds is shown; name, encryption, password
 * and the timed Wi-Fi are sent; a changed name or password asks to reconnect.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSettingTest {
    /**
     * The screen under test is opened afresh in each setUp, and its view fields are read and
     * written directly.
     */
    private WifiSettingActivity a;

    @Before
    public void setUp() {
        StandIns.restart();
        ScreenDriver.phone();
        a = ScreenDriver.open(WifiSettingActivity.class);
        // The password field is filled from the router's reply, so holding 12345678 means the
        // settings have loaded; the short settle lets the other loaded values land before any
        // edit.
        ScreenDriver.await(() -> "12345678".equals(a.mPasswordEdit.getText().toString()));
        ScreenDriver.settle(100);
    }

    @After
    public void tearDown() {
        // lets the router's late replies (a save reloads the settings) reach the screen while it is open
        ScreenDriver.settle(500);
        ScreenDriver.closeAll();
    }

    /**
     * Reads a page from StandInEnv.HOST outside the app and parses it as a JSON object, so
     * assertions check what the router stored rather than what the screen shows.
     */
    private static JsonObject show(String page) {
        return JsonParser.parseString(ScreenDriver.get("http://" + StandInEnv.HOST + page)).getAsJsonObject();
    }

    /**
     * Sets a time through the same dialog the screen opens for row: click the row, set the hour
     * and minute wheels by index, then confirm. The index is the value itself, so 7 and 30 become
     * 07:30.
     */
    private void pickTime(View row, int hour, int minute) {
        ScreenDriver.click(row);
        Dialog d = ScreenDriver.dialog();
        ((WheelView) d.findViewById(R.id.hour)).setCurrentItem(hour);
        ((WheelView) d.findViewById(R.id.minute)).setCurrentItem(minute);
        ScreenDriver.click(d.findViewById(R.id.confirm));
    }

    @Test
    public void showsTheRouterSettingsAndSavesTheChangedOnes() {
        assertEquals("WiFi设置", a.mTopBarTitle.getText().toString());
        assertEquals("Home-WiFi", a.mNameEdit.getText().toString());
        assertEquals("WPA2-PSK AES", a.mWifiEncryption.getText().toString());
        assertFalse(a.mTimingOpenWifi.isChecked());

        a.mNameEdit.setText("张家5G");
        a.mTimingOpenWifi.setChecked(true);
        // Turning on the timed Wi-Fi switch shows the schedule rows that pickTime clicks.
        assertEquals(View.VISIBLE, a.mTimingOpenWifiBody.getVisibility());
        pickTime(a.mStartTime, 7, 30);
        pickTime(a.mEndTime, 23, 5);
        assertEquals("07:30", a.tvStartTime.getText().toString());
        assertEquals("23:05", a.tvEndTime.getText().toString());
        // Picking the workday option sets the period text, and it is sent as timer_day below.
        ScreenDriver.click(a.tvEffectivePeriod);
        ScreenDriver.click(ScreenDriver.dialog().findViewById(R.id.btn_effective_workday));
        assertEquals("仅限工作日", a.tvEffectivePeriod.getText().toString());
        a.mPasswordEdit.setText("new-key-99");
        ScreenDriver.click(a.btnSave);

        // A changed name or password makes the screen show the reconnect dialog after the save
        // reply, so waiting for it also waits for the save to finish.
        ScreenDriver.await(() -> a.reconnectDialog != null && a.reconnectDialog.isShowing());
        assertEquals("WiFi设置保存成功", ScreenDriver.lastToast());
        // The reconnect dialog repeats the new password so the user can rejoin with it.
        assertEquals("WiFi密码 : new-key-99", ScreenDriver.text(a.reconnectDialog.getWindow().getDecorView(), R.id.tv_wifi_password));
        JsonObject base = show("/router/wireless_base_show.cgi");
        assertEquals("张家5G", base.get("AP_SSID").getAsString());
        // The workday period is stored as timer_day 1 2 3 4 5, and each time as separate numbers,
        // so 23:05 becomes end_hour 23 and end_minute 5.
        assertEquals(1, base.get("timer_enable").getAsInt());
        assertEquals("1 2 3 4 5", base.get("timer_day").getAsString());
        assertEquals(7, base.get("start_hour").getAsInt());
        assertEquals(30, base.get("start_minute").getAsInt());
        assertEquals(23, base.get("end_hour").getAsInt());
        assertEquals(5, base.get("end_minute").getAsInt());
        JsonObject sec = show("/router/wireless_sec_show.cgi");
        // The unchanged WPA2-PSK AES encryption is sent as ap_mode 3.
        assertEquals("3", sec.get("ap_mode").getAsString());
        assertEquals("new-key-99", sec.get("wpa_key").getAsString());
    }

    @Test
    public void theReopenedScreenShowsTheTimedWifiItWasSent() {
        // Only the schedule changes here, so the success toast, not the reconnect dialog, marks
        // the finished save.
        a.mTimingOpenWifi.setChecked(true);
        pickTime(a.mStartTime, 6, 0);
        pickTime(a.mEndTime, 22, 45);
        ScreenDriver.click(a.btnSave);
        ScreenDriver.await(() -> "WiFi设置保存成功".equals(ScreenDriver.lastToast()));

        // A second screen loads from the router again, so its values prove the router kept the
        // schedule.
        WifiSettingActivity again = ScreenDriver.open(WifiSettingActivity.class);
        ScreenDriver.await(() -> again.mTimingOpenWifi.isChecked());
        assertEquals("06:00", again.tvStartTime.getText().toString());
        assertEquals("22:45", again.tvEndTime.getText().toString());
        // No period was picked, so the reloaded screen shows the default period rather than the
        // workday one.
        assertEquals("一直生效", again.tvEffectivePeriod.getText().toString());
    }

    @Test
    public void noEncryptionSendsModeZeroWithoutPassword() {
        // Choosing no encryption hides the password field, and saving sends mode 0 with an empty
        // key even though the field still held 12345678.
        ScreenDriver.click(a.mWifiEncryption);
        ScreenDriver.click(ScreenDriver.dialog().findViewById(R.id.btn_no_encryption));
        assertEquals("不加密", a.mWifiEncryption.getText().toString());
        assertEquals(View.GONE, a.mPasswordEdit.getVisibility());
        ScreenDriver.click(a.btnSave);
        ScreenDriver.await(() -> a.reconnectDialog != null && a.reconnectDialog.isShowing());
        JsonObject sec = show("/router/wireless_sec_show.cgi");
        assertEquals("0", sec.get("ap_mode").getAsString());
        assertEquals("", sec.get("wpa_key").getAsString());
    }

    @Test
    public void anEncryptionChangeWithTheSameNameAndPasswordIsSent() {
        // Only the encryption changes, yet the reconnect dialog still appears and the stored key
        // 12345678 is sent again with mode 4.
        ScreenDriver.click(a.mWifiEncryption);
        ScreenDriver.click(ScreenDriver.dialog().findViewById(R.id.btn_encryption_wpa_wpa2));
        ScreenDriver.click(a.btnSave);
        ScreenDriver.await(() -> a.reconnectDialog != null && a.reconnectDialog.isShowing());
        JsonObject sec = show("/router/wireless_sec_show.cgi");
        assertEquals("4", sec.get("ap_mode").getAsString());
        assertEquals("12345678", sec.get("wpa_key").getAsString());
    }

    @Test
    public void aPasswordOutside8To63CharactersIsNotSent() {
        // A 7-character password is refused before anything is sent; after settling, the router
        // still holds Home-WiFi, which shows the new name was not sent either.
        a.mNameEdit.setText("Other");
        a.mPasswordEdit.setText("1234567");
        ScreenDriver.click(a.btnSave);
        assertEquals("密码长度为8-63个字符", ScreenDriver.lastToast());
        ScreenDriver.settle(300);
        assertEquals("Home-WiFi", show("/router/wireless_base_show.cgi").get("AP_SSID").getAsString());

        // With the password empty, its own message replaces the length message.
        a.mPasswordEdit.setText("");
        ScreenDriver.settle(700);
        ScreenDriver.click(a.btnSave);
        assertEquals("密码不能为空", ScreenDriver.lastToast());
        // With both fields empty the name message is the one shown, so the name is checked before
        // the password.
        a.mNameEdit.setText("");
        ScreenDriver.settle(700);
        ScreenDriver.click(a.btnSave);
        assertEquals("WiFi名称不能为空", ScreenDriver.lastToast());
        // None of the refused saves reached the point of showing the reconnect dialog.
        assertTrue(a.reconnectDialog == null);
    }
}
