/*
 * Base activity for the app's screens. On create it turns off the Umeng agent's activity duration
 * tracking and registers itself with AppManager. On resume and pause it reports to the Umeng
 * agent. On destroy it unbinds ButterKnife views, hands itself back to AppManager and unsubscribes
 * every Rx subscription that subclasses collected through addSubscription.
 */
package com.pridelix.broadband.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.pridelix.broadband.util.AppManager;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends FragmentActivity {
    protected String tag = getClass().getSimpleName();
    /**
     * Holds the subscriptions from addSubscription. After onDestroy unsubscribes this RxJava
     * CompositeSubscription, any subscription added later is unsubscribed at once instead of kept.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    public Bundle getIntentExtras() {
        return getIntent().getExtras();
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void finishThis() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.openActivityDurationTrack(false);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        AppManager.getInstance().finishActivity(this);
        // The isUnsubscribed check keeps a second destroy pass from doing the work twice.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
