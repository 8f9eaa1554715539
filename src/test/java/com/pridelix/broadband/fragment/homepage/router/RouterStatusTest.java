/*
 * Configures the router's WAN through a GET in setUp, then opens the router status screen and
 * compares each field on screen with an expected value. The WAN fields (address with mask, gateway
 * and DNS) come from the setUp request. The model, version, MACs, LAN range and Wi-Fi values are
 * not set by the test. tearDown closes every screen the test opened.
 */
package com.pridelix.broadband.fragment.homepage.router;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.StandInEnv;
import com.pridelix.broadband.activity.homepage.router.RouterStatusActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/**
 * Router status: the five router replies merged into one page.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterStatusTest {

    @Before
    public void setUp() {
        StandIns.restart();
        ScreenDriver.phone();
        // the router's WAN as a first setup leaves it: a static address with one DNS server
        ScreenDriver.get("http://" + StandInEnv.HOST + "/router/wan_config_set.cgi?connect_type=STATIC"
                + "&ip=10.0.0.2&mask=255.255.255.0&gw=10.0.0.1&dns1=10.0.0.53&dns2=&mtu=1500");
    }

    @After
    public void tearDown() {
        ScreenDriver.closeAll();
    }

    @Test
    public void showsModelWanLanAndWifi() {
        Activity a = ScreenDriver.open(RouterStatusActivity.class);
        // The wireless name is the last field checked and is used as the sign that the page has
        // been filled; the other fields are read once it is non-empty.
        ScreenDriver.await(() -> !ScreenDriver.text(a, R.id.tv_wireless_net).isEmpty());
        assertEquals("broadband", ScreenDriver.text(a, R.id.tv_hardware_model));
        assertEquals("1.0.0", ScreenDriver.text(a, R.id.tv_system_version));
        assertEquals("00-11-22-33-44-50", ScreenDriver.text(a, R.id.tv_hardware_mac));
        assertEquals("10.0.0.2/255.255.255.0", ScreenDriver.text(a, R.id.tv_out_ip));
        assertEquals("10.0.0.1", ScreenDriver.text(a, R.id.tv_net_adress));
        // Shows dns1 from setUp; dns2 was sent empty.
        assertEquals("10.0.0.53", ScreenDriver.text(a, R.id.tv_dns_address));
        assertEquals("00-11-22-33-44-55", ScreenDriver.text(a, R.id.tv_mac_address));
        assertEquals("127.0.0.1/255.255.255.0", ScreenDriver.text(a, R.id.tv_in_ip));
        assertEquals("启用", ScreenDriver.text(a, R.id.tv_dhcp));
        assertEquals("192.168.1.100", ScreenDriver.text(a, R.id.tv_address_start));
        assertEquals("192.168.1.200", ScreenDriver.text(a, R.id.tv_address_end));
        assertEquals("Home-WiFi", ScreenDriver.text(a, R.id.tv_wireless_net));
        assertEquals("弱加密（WPA2 加密）", ScreenDriver.text(a, R.id.tv_security_type));
    }
}
