/*
 * Fragment base holding two RxJava subscription sets: destroySubscriptions, created with the
 * fragment and unsubscribed in onDestroy, and viewSubscriptions, which exists only after
 * createViewSubscriptions and is cancelled by clearViewSubscriptions.
 */
package com.pridelix.broadband.fragment;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MyBaseFragment extends BaseFragment {
    public CompositeSubscription destroySubscriptions = new CompositeSubscription();
    protected CompositeSubscription viewSubscriptions;

    /**
     * 添加一个在onDestroy()时被取消的订阅
     */
    public void addDestroySubscription(Subscription subscription) {
        destroySubscriptions.add(subscription);
    }

    /**
     * 添加一个View相关的订阅
     */
    public void addViewSubscription(Subscription subscription) {
        // createViewSubscriptions must run first; before that viewSubscriptions is null.
        viewSubscriptions.add(subscription);
    }

    /**
     * 取消destroySubscriptions中的订阅
     */
    public void clearDestroySubscriptions() {
        // An unsubscribed CompositeSubscription stays unsubscribed and cancels anything added
        // later, so subscriptions added after onDestroy are cancelled at once.
        if (destroySubscriptions != null && !destroySubscriptions.isUnsubscribed())
            destroySubscriptions.unsubscribe();
    }

    /**
     * 创建View相关订阅的容器
     */
    public void createViewSubscriptions() {
        viewSubscriptions = new CompositeSubscription();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearDestroySubscriptions();

    }

    /**
     * 取消View相关的订阅
     */
    public void clearViewSubscriptions() {
        if (viewSubscriptions != null && !viewSubscriptions.isUnsubscribed())
            viewSubscriptions.unsubscribe();
    }
}
