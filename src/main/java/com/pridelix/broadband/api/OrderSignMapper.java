package com.pridelix.broadband.api;

import rx.functions.Func1;

/**
 * This is for Func1 to convert the parameters to the request string.
 */
final class OrderSignMapper implements Func1 {
    private static final OrderSignMapper instance = new OrderSignMapper();

    private OrderSignMapper() {}

    public static Func1 get() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        // Expects the String[] from Observable.just. Any other type throws ClassCastException,
        // delivered as onError.
        String[] params = (String[]) o;
        return OrderListService.signOrderParams(params);
    }
}
