/*
 * An RxJava action bound to one RouterActivity and one download speed test. Each emitted cost is
 * cast to Long and passed with that test to updateSpeed; a non-Long item throws
 * ClassCastException.
 */
package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.module.entities.VmsConfigInfo;

import rx.functions.Action1;

final class RouterSpeedTestAction implements Action1 {
    public static Action1 create(RouterActivity activity, VmsConfigInfo.DownSpeedTest testUrl) {
        return new RouterSpeedTestAction(activity, testUrl);
    }

    private final RouterActivity activity;
    private final VmsConfigInfo.DownSpeedTest test;

    private RouterSpeedTestAction(RouterActivity a, VmsConfigInfo.DownSpeedTest testUrl) {
        activity = a;
        test = testUrl;
    }

    @Override
    public void call(Object cost) {
        activity.updateSpeed(test, (Long) cost);
    }
}
