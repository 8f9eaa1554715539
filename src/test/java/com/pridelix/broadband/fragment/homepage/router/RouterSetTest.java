/*
 * Opens the router settings screen and checks its title bar and the placeholder text shown in the
 * shared content layout.
 */
package com.pridelix.broadband.fragment.homepage.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.pridelix.broadband.R;
import com.pridelix.broadband.ScreenDriver;
import com.pridelix.broadband.activity.homepage.router.RouterSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Router settings: the feature is still being built, and the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterSetTest {

    @Test
    public void saysTheFeatureIsComing() {
        Activity a = ScreenDriver.open(RouterSetActivity.class);
        // A 50 ms settle lets the screen lay out before its texts are read.
        ScreenDriver.settle(50);
        assertEquals("路由设置", ScreenDriver.text(a, R.id.tv_top_bar_title));
        View content = a.findViewById(R.id.fl_public_layout);
        assertTrue(ScreenDriver.shows(content, "功能开发中，敬请期待"));
    }
}
