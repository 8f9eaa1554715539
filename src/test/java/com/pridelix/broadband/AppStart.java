package com.pridelix.broadband;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pridelix.broadband.activity.login.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandIns;

/**
 * The start command: starts the app the way Android would, with Robolectric as its host. It starts
 * the stand-ins, launches the manifest's launcher activity, lets its timers run, follows each
 * activity it starts, and saves a picture of each screen under target/screens. The guide waits for
 * a user; here the user's part is paging to its last page and tapping its button.
 * <pre>mvn -B test -Dtest=AppStart</pre>
 * A new install runs launch → guide → main; the next start runs launch → main.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    static final File SCREENS = new File("target/screens");

    @Test
    public void start() throws Exception {
        try {
            StandIns.start();
        } catch (IllegalStateException e) {
            // in a full test run the stand-ins of another Robolectric sandbox of this JVM serve
            // the ports already (this test's graphics mode gets a sandbox of its own)
        }
        StandInEnv.connectWifi(true);
        StandInEnv.deviceId();
        assertEquals(Arrays.asList("LaunchActivity", "SplashActivity", "MainActivity"), run("new-install"));
        assertEquals(Arrays.asList("LaunchActivity", "MainActivity"), run("next-start"));
    }

    /** One start of the app: the launcher activity, then each activity started in turn. */
    static List<String> run(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<String> shown = new ArrayList<>();
        ActivityController<? extends Activity> current = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent).setup();
            if (current != null) {
                current.pause().stop().destroy();
            }
            current = next;
            Activity activity = current.get();
            shown.add(type.getSimpleName());
            ScreenDriver.settle(1000);
            save(activity, name + "-" + shown.size() + "-" + type.getSimpleName());
            intent = nextStarted(activity, 4000);
            if (intent == null && activity instanceof SplashActivity) {
                // the user's part: swipe page by page to the last one, then tap its button
                ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
                while (pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1, false);
                    ScreenDriver.settle(200);
                }
                save(activity, name + "-" + shown.size() + "-" + type.getSimpleName() + "-last-page");
                ScreenDriver.click(visibleStartButton(pager));
                intent = nextStarted(activity, 1000);
            }
        }
        current.pause().stop().destroy();
        return shown;
    }

    /** The guide's start button: each page has one, only the last page shows it. */
    public static View visibleStartButton(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.start);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        throw new AssertionError("the guide shows no start button");
    }

    /** The next activity the screen starts within ms milliseconds (timers and replies run), or null. */
    static Intent nextStarted(Activity activity, long ms) {
        long end = System.currentTimeMillis() + ms;
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            ScreenDriver.settle(50);
        }
        return started;
    }

    /** A picture of the screen (and of a dialog over it) under target/screens. */
    static void save(Activity activity, String name) throws IOException {
        draw(activity.getWindow().getDecorView(), name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            draw(dialog.getWindow().getDecorView(), name + "-dialog");
        }
    }

    static void draw(View root, String name) throws IOException {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
