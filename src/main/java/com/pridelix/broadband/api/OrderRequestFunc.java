/*
 * Stateless shared Func1 that casts each emitted value to String and returns the Observable from
 * PmcOrderApi.fetchOrder for it.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class OrderRequestFunc implements Func1 {

    private static final OrderRequestFunc INSTANCE = new OrderRequestFunc();

    private OrderRequestFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return PmcOrderApi.fetchOrder((String) o);
    }

}
