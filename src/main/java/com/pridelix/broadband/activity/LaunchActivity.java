/*
 * Entry screen. If the activity was only brought to the front of an already running task, it
 * closes at once. Otherwise it shows its layout and, after a two-second timer, opens
 * SplashActivity on the first use or MainActivity afterwards, then finishes.
 */
package com.pridelix.broadband.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.login.SplashActivity;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.SimpleSubscriber;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class LaunchActivity extends BaseActivity {
    private Subscription timerSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set when an existing task is brought forward rather than started fresh, so finishing
        // avoids stacking a second launch screen on top of it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }else {
            setContentView(R.layout.activity_launch);
            // The subscription is kept in its own field so that onDestroy can cancel it. Leaving
            // within the two seconds then starts no next screen.
            timerSubscription = Observable.timer(2, TimeUnit.SECONDS).subscribe(new SimpleSubscriber() {
                public void handleTimerTick(Long aLong) {
                    super.onNext(aLong);
                    Intent intent = null;
                    // An unset key reads as true, so a fresh install goes to SplashActivity.
                    if (SharedPreferenceUtil.getBooleanDefaultTrue(LaunchActivity.this, "FIRST_USE")) {
                        intent = new Intent(LaunchActivity.this, SplashActivity.class);
                    } else {
                        intent = new Intent(LaunchActivity.this, MainActivity.class);
                    }
                    // Written false on both paths, so every later launch goes to MainActivity.
                    SharedPreferenceUtil.putBoolean(LaunchActivity.this, "FIRST_USE", false);
                    LaunchActivity.this.startActivity(intent);
                    LaunchActivity.this.finish();
                }

                @Override
                public void onNext(Object o) {
                    // SimpleSubscriber's onNext takes Object. The timer emits a single Long.
                    handleTimerTick((Long) o);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so a pending tick cannot start another screen from a
        // destroyed activity.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
