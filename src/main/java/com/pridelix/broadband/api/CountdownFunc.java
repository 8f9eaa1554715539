/*
 * Stateless predicate for UserApi's countdown: it returns true once a tick number reaches 59,
 * which ends the takeUntil at that tick.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class CountdownFunc implements Func1 {
    private static final CountdownFunc instance = new CountdownFunc();

    private CountdownFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object a) {
        return UserApi.isCountdownDone((Long) a);
    }
}
