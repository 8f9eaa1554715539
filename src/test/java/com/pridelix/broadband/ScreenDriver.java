package com.pridelix.broadband;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridelix.broadband.api.UserApi;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.ToastUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Drives the fault-diagnosis and router screens in tests: the phone on the stand-ins' Wi-Fi,
 * screens started as Android would, the main looper run while the app's threads work.
 */
public final class ScreenDriver {
    private ScreenDriver() {
    }

    /** The stand-ins running, the phone on their Wi-Fi, a device id, no toast yet. */
    public static void phone() {
        if (Boolean.getBoolean("screendriver.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        StandInEnv.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5c2f9a31d7e04b68");
        clearToasts();
        ensureConfig();
        ssid("Home-WiFi");
    }

    /** The name of the Wi-Fi the phone is on. */
    public static void ssid(String name) {
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(name);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /**
     * The app stores the backend's config (USER_VMS_SET) at its start, which may come before the
     * stand-ins listen; then it is fetched here through the same call.
     */
    public static void ensureConfig() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end && SharedPreferenceUtil.getSecureString(app, "USER_VMS_SET").isEmpty()) {
            settle(50);
        }
        if (SharedPreferenceUtil.getSecureString(app, "USER_VMS_SET").isEmpty()) {
            Object config = VmsApiClient.getConfigList(app).toBlocking().first();
            SharedPreferenceUtil.putSecureString(app, "USER_VMS_SET", new com.google.gson.Gson().toJson(config));
        }
    }

    private static final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** Destroys the screens a test opened, so their threads stop before the next test. */
    public static void closeAll() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished or destroyed
            }
        }
        opened.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type)).get();
    }

    /** Runs the main looper until the condition holds, at most ms milliseconds. */
    public static void await(long ms, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + ms;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in " + ms + " ms; last toast: " + lastToast());
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void await(Callable<Boolean> condition) {
        await(20000, condition);
    }

    /** Runs the main looper for about ms milliseconds. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Clicks the view (after the throttled listeners' quiet time). */
    public static void click(View view) {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when a shown TextView under root has text containing part. */
    public static boolean shows(View root, String part) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The latest dialog shown, if it is still showing. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    public static View dialogView() {
        Dialog d = dialog();
        return d == null ? null : d.getWindow().getDecorView();
    }

    public static String lastToast() {
        String text = ShadowToast.getTextOfLatestToast();
        return text == null ? "" : text;
    }

    /** Forgets ToastUtil's reused toast, so each test starts without one. */
    public static void clearToasts() {
        ShadowToast.reset();
        for (String name : new String[]{"toast", "lastMessage"}) {
            try {
                Field field = ToastUtil.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            } catch (NoSuchFieldException e) {
                // not kept by this ToastUtil
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A GET to the stand-ins (test set-up only), returning the body. */
    public static String get(String url) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the app's own password login. */
    public static void login(String account, String password) {
        new UserApi().loginByPassword(RuntimeEnvironment.getApplication(), account, password).toBlocking().first();
        if (NetUserApp.userMsgInfo == null) {
            throw new AssertionError("login of " + account + " failed");
        }
    }
}
