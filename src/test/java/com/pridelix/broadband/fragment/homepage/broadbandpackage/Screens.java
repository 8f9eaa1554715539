package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.StandInEnv;
import com.pridelix.broadband.api.UserApi;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.ToastUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Small helpers of the package and speed-test screen tests.
 */
public final class Screens {
    private Screens() {
    }

    /**
     * The simulated phone of these tests: the stand-ins running, on their Wi-Fi, with the device id
     * every phone has (the app derives its device token from it), and no toast shown yet.
     */
    public static void phone() {
        StandInEnv.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5c2f9a31d7e04b68");
        clearToasts();
    }

    /** Starts the activity the way Android would and runs it to resumed. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The next activity the screen started, or null. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** Takes the next activity the screen started off the list, so a later check sees only newer ones. */
    public static Intent takeStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** True when a visible TextView under root shows text containing part. */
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

    /** Runs the main looper for about ms milliseconds while other threads work. */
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

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the last toast ToastUtil showed ("" when none). */
    public static String lastToast() {
        String text = ShadowToast.getTextOfLatestToast();
        return text == null ? "" : text;
    }

    /** Forgets ToastUtil's reused toast, so each test starts without one. */
    public static void clearToasts() {
        try {
            Field field = ToastUtil.class.getDeclaredField("toast");
            field.setAccessible(true);
            field.set(null, null);
            Field last = ToastUtil.class.getDeclaredField("lastMessage");
            last.setAccessible(true);
            last.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Stores the app's config (USER_VMS_SET). The app also stores the backend's config at start,
     * from another thread; should that write land later, this one is written again.
     */
    public static void storeConfig(String json) {
        Context app = RuntimeEnvironment.getApplication();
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

    /** Logs in with the account's password through the app's own login. */
    public static void login(String account, String password) {
        new UserApi().loginByPassword(RuntimeEnvironment.getApplication(), account, password).toBlocking().first();
        if (NetUserApp.userMsgInfo == null) {
            throw new AssertionError("login of " + account + " failed");
        }
    }
}
