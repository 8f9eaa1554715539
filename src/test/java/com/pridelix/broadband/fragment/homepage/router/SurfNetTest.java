/*
 * Exercises the online-devices list and the device detail screen, and checks each save both on
 * screen and in the router's own JSON replies. openDevice opens the list and waits for three rows.
 * It then finds the row whose item name matches by reading the fragment's surfNetList, taps it,
 * and returns the detail intent the list started; each test then starts the detail screen from
 * that intent. content fetches a router page and returns its content object. hostByMac searches
 * the wired and then the wireless host lists for a MAC, so a test can confirm what a save sent.
 */
package com.pridelix.broadband.fragment.homepage.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.StandInEnv;
import com.pridelix.broadband.activity.homepage.router.SurfNetDetailActivity;
import com.pridelix.broadband.activity.homepage.router.SurfNetListActivity;
import com.pridelix.broadband.module.entities.SurfNetInfoItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/**
 * Who is online and the device detail: the router's devices, refreshed;
 * a row opens its device, whose alias, speed limit and block are sent on save.
 */
@RunWith(RobolectricTestRunner.class)
public class SurfNetTest {

    @Before
    public void setUp() {
        StandIns.restart();
        ScreenDriver.phone();
    }

    @After
    public void tearDown() {
        ScreenDriver.closeAll();
    }

    /**
     * Each router page wraps its data in a content object, and only that object is returned.
     */
    private static JsonObject content(String page) {
        return JsonParser.parseString(ScreenDriver.get("http://" + StandInEnv.HOST + page)).getAsJsonObject().getAsJsonObject("content");
    }

    private static JsonObject hostByMac(String mac) {
        JsonObject c = content("/app/cr_app/webs/dump_host_info.cgi");
        // Wired hosts are searched before Wi-Fi hosts and the first match returns; a MAC found in
        // neither list gives null, which the block test relies on.
        for (String list : new String[]{"host_info_wire", "host_info_wifi"}) {
            for (JsonElement e : c.getAsJsonArray(list)) {
                if (e.getAsJsonObject().get("mac").getAsString().equals(mac)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Opens the list, waits for the devices and taps the row of the given name. */
    private Intent openDevice(String name) {
        Activity list = ScreenDriver.open(SurfNetListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.rv_net_list);
        // Waits until exactly three devices are listed, so the rows are not read before the
        // adapter is filled.
        ScreenDriver.await(() -> rows.getAdapter().getCount() == 3);
        assertEquals("谁在上网", ScreenDriver.text(list, R.id.tv_top_bar_title));
        // A short settle lets the rows lay out so that shows can find their texts.
        ScreenDriver.settle(100);
        assertTrue(ScreenDriver.shows(rows, "书房电脑"));
        assertTrue(ScreenDriver.shows(rows, "iPhone"));
        // The loop does not break, so when several items share the name the last one is kept.
        int position = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // The name is read from the fragment's surfNetList rather than from the row views, so
            // the match uses each item's name field.
            SurfNetInfoItem item = ((com.pridelix.broadband.fragment.homepage.router.SurfNetListFragment)
                    ((SurfNetListActivity) list).getSupportFragmentManager().getFragments().get(0)).service.surfNetList.getValue().get(i);
            if (name.equals(item.name)) {
                position = i;
            }
        }
        // The list starts the detail screen itself; the intent is taken from the shadow without
        // being started, which is left to the caller.
        rows.performItemClick(rows.getChildAt(position), position, position);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(SurfNetDetailActivity.class.getName(), detail.getComponent().getClassName());
        return detail;
    }

    @Test
    public void aDeviceGetsAnAliasAndASpeedLimit() {
        Intent intent = openDevice("android-phone");
        // ScreenDriver.start runs the detail screen from the captured intent, so it receives
        // exactly the extras the list sent.
        Activity detail = ScreenDriver.start(SurfNetDetailActivity.class, intent).get();
        assertEquals("android-phone", ScreenDriver.text(detail, R.id.tv_top_bar_title));
        assertEquals("192.168.1.102", ScreenDriver.text(detail, R.id.tv_ip_address));
        assertEquals("200KB/s", ScreenDriver.text(detail, R.id.tv_detail_downspeed));
        // Settles before editing, so the screen's setup has run before the test changes its
        // fields.
        ScreenDriver.settle(300);

        ((EditText) detail.findViewById(R.id.et_change_alins)).setText("客厅手机");
        ((CheckBox) detail.findViewById(R.id.cb_speed_limit)).setChecked(true);
        // Checking the speed-limit box shows the limit inputs; the down and up speeds are typed
        // only once these inputs are visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_limit_speed).getVisibility());
        ((EditText) detail.findViewById(R.id.et_limit_downspeed)).setText("1024");
        ((EditText) detail.findViewById(R.id.et_limit_upspeed)).setText("256");
        ScreenDriver.click(detail.findViewById(R.id.btn_surfnet_save));
        // The screen finishes after a successful save, so isFinishing is the sign that the save
        // has completed.
        ScreenDriver.await(() -> detail.isFinishing());
        assertEquals("路由器设置成功", ScreenDriver.lastToast());

        // The alias is read back from the host list by the device's MAC, not from the screen.
        assertEquals("客厅手机", hostByMac("a0-b1-c2-d3-e4-02").get("alias").getAsString());
        JsonArray limits = content("/app/cr_app/webs/mac_rate_limit_show.cgi").getAsJsonArray("mac_list");
        // Exactly one limit entry is expected: 256 up and 1024 down as typed, which also shows the
        // two fields are not swapped.
        assertEquals(1, limits.size());
        assertEquals(256, limits.get(0).getAsJsonObject().get("up_speed").getAsLong());
        assertEquals(1024, limits.get(0).getAsJsonObject().get("down_speed").getAsLong());

        // the device opened again shows the limit the router now holds
        Activity again = ScreenDriver.start(SurfNetDetailActivity.class, openDevice("android-phone")).get();
        // The wait is on the checkbox, which the reopened screen checks once it has the limit the
        // router holds.
        ScreenDriver.await(() -> ((CheckBox) again.findViewById(R.id.cb_speed_limit)).isChecked());
        // The title now shows the alias saved above instead of the device name.
        assertEquals("客厅手机", ScreenDriver.text(again, R.id.tv_top_bar_title));
        assertEquals("1024", ((EditText) again.findViewById(R.id.et_limit_downspeed)).getText().toString());
        assertEquals("256", ((EditText) again.findViewById(R.id.et_limit_upspeed)).getText().toString());
    }

    @Test
    public void aBlockedDeviceLeavesTheOnlineListAndShowsAsBlacklisted() {
        Activity detail = ScreenDriver.start(SurfNetDetailActivity.class, openDevice("iPhone")).get();
        ScreenDriver.settle(300);
        ((CheckBox) detail.findViewById(R.id.cb_set_black)).setChecked(true);
        ScreenDriver.click(detail.findViewById(R.id.btn_surfnet_save));
        ScreenDriver.await(() -> detail.isFinishing());

        // A blocked device is gone from both host lists, so the lookup returns null.
        assertEquals(null, hostByMac("a0-b1-c2-d3-e4-01"));
        JsonArray blocked = content("/app/cr_app/webs/mac_limit_show.cgi").getAsJsonArray("mac_list");
        // Only the first blacklist entry is checked, and it must be this device's MAC.
        assertEquals("a0-b1-c2-d3-e4-01", blocked.get(0).getAsJsonObject().get("mac").getAsString());

        Activity list = ScreenDriver.open(SurfNetListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.rv_net_list);
        // The list still holds three rows after the block, one of them showing the blacklist
        // label.
        ScreenDriver.await(() -> rows.getAdapter().getCount() == 3 && ScreenDriver.shows(rows, "黑名单"));
    }
}
