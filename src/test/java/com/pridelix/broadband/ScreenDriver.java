package com.pridelix.broadband;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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
 * Drives the app's screens in tests: the phone on the stand-ins' Wi-Fi, screens started as Android
 * would, the main looper run while the app's threads work.
 */
public final class ScreenDriver {
    private ScreenDriver() {
    }

    /** The stand-ins running, the phone on their Wi-Fi (with its device id), no toast yet. */
    public static void phone() {
        if (Boolean.getBoolean("screendriver.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        StandInEnv.start();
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
        idleUntil(1500, () -> !SharedPreferenceUtil.getSecureString(app, "USER_VMS_SET").isEmpty());
        if (SharedPreferenceUtil.getSecureString(app, "USER_VMS_SET").isEmpty()) {
            Object config = VmsApiClient.getConfigList(app).toBlocking().first();
            SharedPreferenceUtil.putSecureString(app, "USER_VMS_SET", new com.google.gson.Gson().toJson(config));
        }
    }

    /**
     * Stores the app's config (USER_VMS_SET). The app also stores the backend's config at start,
     * from another thread; should that write land later, this one is written again.
     */
    public static void storeConfig(String json) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        SharedPreferenceUtil.putSecureString(app, "USER_VMS_SET", json);
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            settle(50);
            if (!json.equals(SharedPreferenceUtil.getSecureString(app, "USER_VMS_SET"))) {
                SharedPreferenceUtil.putSecureString(app, "USER_VMS_SET", json);
                end = System.currentTimeMillis() + 1000;
            }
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
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the activity with the intent the way Android would and runs it to resumed. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return start(type, intent).get();
    }

    /** The next activity the screen started, or null. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** Takes the next activity the screen started off the list, so a later check sees only newer ones. */
    public static Intent takeStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds, at most ms milliseconds. */
    public static void await(long ms, Callable<Boolean> condition) {
        if (!idleUntil(ms, condition)) {
            throw new AssertionError("condition not met in " + ms + " ms; last toast: " + lastToast());
        }
    }

    public static void await(Callable<Boolean> condition) {
        await(20000, condition);
    }

    /** Runs the main looper for about ms milliseconds. */
    public static void settle(long ms) {
        idleUntil(ms, () -> false);
    }

    /** Runs the main looper until the condition holds or ms milliseconds have passed; whether it held. */
    private static boolean idleUntil(long ms, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + ms;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return true;
                }
                if (System.currentTimeMillis() > end) {
                    return false;
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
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
