/*
 * Tests the router's first setup in RouterActivity against the Router from StandIns. setUp opens
 * the activity, waits for the offer to set up the router, accepts it, and waits for the dialog
 * that chooses the connection type. Each test then fills that dialog, or the Wi-Fi dialog that
 * follows it. The tests check toasts for missing or bad fields, read the WAN values the router
 * kept through routerWan, and read pages back through show. The last test feeds
 * DhcpConfigHandler.onSuccess directly to show that only the body ["SUCCESS"] moves setup on.
 */
package com.pridelix.broadband.router.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.StandInEnv;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Router;
import standin.StandIns;

/**
 * First setup and the rules it rests on: the WAN parameters sent per connection
 * type, the fields each type needs, and success only on ["SUCCESS"].
 */
@RunWith(RobolectricTestRunner.class)
public class RouterFirstSetupTest {
    /**
     * Opened again in setUp for each test, and read for connectType and reconnectDialog.
     */
    private RouterActivity activity;

    @Before
    public void setUp() {
        StandIns.restart();
        ScreenDriver.phone();
        activity = ScreenDriver.open(RouterActivity.class);
        // the router reports it is not configured: the app offers to set it up
        ScreenDriver.await(() -> ScreenDriver.dialog() != null
                && ScreenDriver.dialog().findViewById(R.id.tv_dialog_begin_manager_router_begin_manager) != null);
        ScreenDriver.click(ScreenDriver.dialog().findViewById(R.id.tv_dialog_begin_manager_router_begin_manager));
        // the probed line type (PPPoE here) comes preselected
        ScreenDriver.await(() -> ScreenDriver.dialog() != null && ScreenDriver.dialog().findViewById(R.id.rg_connect_type) != null);
    }

    @After
    public void tearDown() {
        // Closes the screens and dialogs each test leaves open.
        ScreenDriver.closeAll();
    }

    private static JsonObject show(String page) {
        // Fetches a router page from StandInEnv.HOST and parses its body as a JSON object.
        return JsonParser.parseString(ScreenDriver.get("http://" + StandInEnv.HOST + page)).getAsJsonObject();
    }

    /** The WAN settings the router stand-in keeps from the last wan_config_set.cgi it accepted. */
    @SuppressWarnings("unchecked")
    private static java.util.Map<String, String> routerWan() {
        try {
            // Reads Router's private static current and then that instance's private wan map by
            // reflection.
            java.lang.reflect.Field current = Router.class.getDeclaredField("current");
            current.setAccessible(true);
            Object router = current.get(null);
            java.lang.reflect.Field wan = Router.class.getDeclaredField("wan");
            wan.setAccessible(true);
            // The map is copied while holding the router object's monitor, and the copy is
            // returned so that later changes do not show in it.
            synchronized (router) {
                return new java.util.HashMap<>((java.util.Map<String, String>) wan.get(router));
            }
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }

    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    @Test
    public void pppoeThenWifiWithItsPasswordAsAdminPassword() {
        Dialog wan = ScreenDriver.dialog();
        assertTrue(((RadioButton) wan.findViewById(R.id.rb_pppoe)).isChecked());
        assertEquals(View.VISIBLE, wan.findViewById(R.id.ll_dial_up).getVisibility());
        type(wan, R.id.et_broadband_account, "gz10001");
        type(wan, R.id.et_broadband_password, "pppoe-pass");
        ScreenDriver.click(wan.findViewById(R.id.tv_next));
        ScreenDriver.await(() -> ScreenDriver.dialog() != null && ScreenDriver.dialog().findViewById(R.id.tv_begin) != null);
        assertEquals("00-11-22-33-44-55", SharedPreferenceUtil.getSecureString(activity, "mac"));
        java.util.Map<String, String> sent = routerWan();
        assertEquals("PPPOE", sent.get("connect_type"));
        // A PPPoE connection is sent with MTU 1480, while static and DHCP are sent with 1500.
        assertEquals("1480", sent.get("mtu"));
        assertEquals("gz10001", sent.get("user"));
        assertEquals("pppoe-pass", sent.get("pass"));

        Dialog wifi = ScreenDriver.dialog();
        // The Wi-Fi name field comes filled with the router's current SSID.
        assertEquals("Home-WiFi", ((EditText) wifi.findViewById(R.id.et_wifi_name)).getText().toString());
        type(wifi, R.id.et_wifi_name, "张家WiFi");
        ScreenDriver.click(wifi.findViewById(R.id.tv_wifi_encryption));
        Dialog choose = ScreenDriver.dialog();
        assertEquals("WPA/WPA2-PSK AES", ((TextView) choose.findViewById(R.id.btn_encryption_wpa_wpa2)).getText().toString());
        ScreenDriver.click(choose.findViewById(R.id.btn_encryption_wpa_wpa2));
        assertEquals("WPA/WPA2-PSK AES", ((TextView) wifi.findViewById(R.id.tv_wifi_encryption)).getText().toString());
        assertEquals(View.VISIBLE, wifi.findViewById(R.id.et_wifi_password).getVisibility());
        // "short" has 5 characters, below the minimum of 8, so starting is refused with the length
        // toast.
        type(wifi, R.id.et_wifi_password, "short");
        ((CheckBox) wifi.findViewById(R.id.cb_use_pwd_to_manager)).setChecked(true);
        ScreenDriver.click(wifi.findViewById(R.id.tv_begin));
        assertEquals("密码长度为8-63个字符", ScreenDriver.lastToast());

        type(wifi, R.id.et_wifi_password, "new-pass-2024");
        ScreenDriver.settle(700);
        ScreenDriver.click(wifi.findViewById(R.id.tv_begin));
        // a new name: the app asks to reconnect to it
        ScreenDriver.await(() -> activity.reconnectDialog != null && activity.reconnectDialog.isShowing());
        assertEquals("WiFi名称 : 张家WiFi", ((TextView) activity.reconnectDialog.findViewById(R.id.tv_wifi_name)).getText().toString());
        ScreenDriver.await(() -> "new-pass-2024".equals(SharedPreferenceUtil.getSecureString(activity, "login_password")));

        assertEquals("new-pass-2024", Router.adminPassword());
        JsonObject sec = show("/router/wireless_sec_show.cgi");
        // The WPA/WPA2-PSK AES choice is stored on the router as ap_mode "4".
        assertEquals("4", sec.get("ap_mode").getAsString());
        assertEquals("new-pass-2024", sec.get("wpa_key").getAsString());
        assertEquals("张家WiFi", show("/router/wireless_base_show.cgi").get("AP_SSID").getAsString());
        // The status value is 0 after a completed setup, while it stays 1 when nothing was sent.
        assertEquals(0, show("/router/igd_param_status.cgi").get("value").getAsInt());
    }

    @Test
    public void staticNeedsItsAddressesAndSendsThem() {
        Dialog wan = ScreenDriver.dialog();
        ((RadioButton) wan.findViewById(R.id.rb_static)).setChecked(true);
        assertEquals("STATIC", activity.connectType);
        assertEquals(View.VISIBLE, wan.findViewById(R.id.ll_company_internet).getVisibility());
        assertEquals(View.GONE, wan.findViewById(R.id.ll_dial_up).getVisibility());
        type(wan, R.id.et_ip_address, "10.1.2.3");
        type(wan, R.id.et_zwym, "255.255.0.0");
        ScreenDriver.click(wan.findViewById(R.id.tv_next));
        // The gateway is checked after the address and mask, so it is the first missing field
        // reported and nothing is sent.
        assertEquals("请输入网关", ScreenDriver.lastToast());
        type(wan, R.id.et_gateway, "10.1.0.1");
        type(wan, R.id.et_first_dns, "10.1.0.53");
        ScreenDriver.click(wan.findViewById(R.id.tv_next));
        ScreenDriver.await(() -> ScreenDriver.dialog() != null && ScreenDriver.dialog().findViewById(R.id.tv_begin) != null);

        java.util.Map<String, String> sent = routerWan();
        assertEquals("STATIC", sent.get("connect_type"));
        assertEquals("1500", sent.get("mtu"));
        // The static addresses are read back from the router's WAN1 settings.
        JsonObject shown = show("/router/wan_config_show.cgi?uiname=WAN1");
        JsonObject st = shown.getAsJsonObject("STATIC");
        assertEquals("10.1.2.3", st.get("ip").getAsString());
        assertEquals("255.255.0.0", st.get("mask").getAsString());
        assertEquals("10.1.0.1", st.get("gw").getAsString());
        assertEquals("10.1.0.53", st.getAsJsonArray("dns").get(0).getAsString());
    }

    @Test
    public void dhcpSendsNoAccountAndNoAddresses() {
        Dialog wan = ScreenDriver.dialog();
        ((RadioButton) wan.findViewById(R.id.rb_dhcp)).setChecked(true);
        assertEquals("DHCP", activity.connectType);
        assertEquals(View.VISIBLE, wan.findViewById(R.id.ll_area_broadband).getVisibility());
        ScreenDriver.click(wan.findViewById(R.id.tv_next));
        ScreenDriver.await(() -> ScreenDriver.dialog() != null && ScreenDriver.dialog().findViewById(R.id.tv_begin) != null);
        java.util.Map<String, String> sent = routerWan();
        assertEquals("DHCP", sent.get("connect_type"));
        assertEquals("1500", sent.get("mtu"));
        // DHCP sends neither an account nor addresses, so those keys are absent from what the
        // router kept.
        assertFalse(sent.containsKey("user"));
        assertFalse(sent.containsKey("ip"));
    }

    @Test
    public void pppoeWithoutAnAccountIsNotSent() {
        Dialog wan = ScreenDriver.dialog();
        // The account field is left empty on the preselected PPPoE type.
        ScreenDriver.click(wan.findViewById(R.id.tv_next));
        assertEquals("请输入宽带账号", ScreenDriver.lastToast());
        assertTrue(wan.isShowing());
        // The router still reports 1, so nothing was sent.
        assertEquals(1, show("/router/igd_param_status.cgi").get("value").getAsInt());
    }

    @Test
    public void onlyTheExactSuccessReplyCounts() {
        Dialog wan = ScreenDriver.dialog();
        com.pridelix.broadband.view.ProgressLayout layout =
                (com.pridelix.broadband.view.ProgressLayout) wan.findViewById(R.id.progress);
        // The handler is built directly on the WAN dialog, so different reply bodies can be fed to
        // it without the network.
        DhcpConfigHandler refused = new DhcpConfigHandler(activity, (AlertDialog) wan, layout);
        // An object with result SUCCESS is not the array ["SUCCESS"], so it is refused and the
        // dialog stays open.
        refused.onSuccess(200, null, "{\"result\":\"SUCCESS\"}".getBytes());
        assertEquals("上网方式设置失败", ScreenDriver.lastToast());
        assertTrue(wan.isShowing());
        refused.onSuccess(200, null, "[\"SUCCESS\"]".getBytes());
        assertFalse(wan.isShowing());
        // Lets the Wi-Fi dialog show before it is looked up.
        ScreenDriver.settle(50);
        assertNotNull(ScreenDriver.dialog().findViewById(R.id.tv_begin));
    }
}
