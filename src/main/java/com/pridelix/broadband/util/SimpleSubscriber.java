package com.pridelix.broadband.util;

import rx.Subscriber;

/**
 * Subscriber with empty defaults: an error is only logged, never rethrown.
 */
public class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.error("SimpleSubscriber", String.valueOf(e));
    }

    @Override
    public void onNext(T t) {
    }
}
