/*
 * Stand-in for MobclickAgent of the Umeng analytics SDK (com.umeng.analytics). Not the vendor's
 * code: written from this app's caller (activity/BaseActivity). Nothing is collected or sent:
 * every method does nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
