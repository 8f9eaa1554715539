package com.pridelix.broadband;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.StandIns;

/**
 * Test set-up shared by the tests: starts the backend and router stand-ins on {@link #HOST} and
 * puts the simulated phone on a Wi-Fi network whose gateway is that host.
 */
public final class StandInEnv {
    public static final String HOST = System.getProperty("standin.bind", "127.0.0.1");

    private StandInEnv() {
    }

    /** Starts the stand-ins (once per JVM) and connects the simulated Wi-Fi. */
    public static void start() {
        StandIns.start();
        deviceId();
        connectWifi(true);
    }

    /** The phone's device id: DeviceUtil's device token comes from ANDROID_ID, which Robolectric leaves empty. */
    public static void deviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5c2f9a31d7e04b68");
    }

    /** Wi-Fi connected with the stand-ins' host as gateway, or no network at all. */
    public static void connectWifi(boolean connected) {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        String[] octets = HOST.split("\\.");
        for (int i = 3; i >= 0; i--) {
            dhcp.gateway = (dhcp.gateway << 8) | Integer.parseInt(octets[i]);
        }
        shadowOf(wifi).setDhcpInfo(dhcp);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
