package com.pridelix.broadband.api;

import rx.functions.Func1;

/**
 * This is for Func1 to convert the order create parameters to the request string.
 */
final class OrderCreateSignMapper implements Func1 {
    private static final OrderCreateSignMapper instance = new OrderCreateSignMapper();

    private OrderCreateSignMapper() {}

    public static Func1 get() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        // Expects the String[] from Observable.just. Any other type throws ClassCastException,
        // delivered as onError.
        String[] params = (String[]) o;
        return OrderCreateService.signOrderParams(params);
    }
}
