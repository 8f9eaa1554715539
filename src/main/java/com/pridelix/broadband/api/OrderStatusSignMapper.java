package com.pridelix.broadband.api;

import rx.functions.Func1;

/**
 * This is for Func1 to convert the parameters to the request string.
 */
final class OrderStatusSignMapper implements Func1 {
    private static final OrderStatusSignMapper instance = new OrderStatusSignMapper();

    private OrderStatusSignMapper() {}

    public static Func1 get() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        // Expects the String[] from the params step. Any other type throws ClassCastException,
        // delivered as onError.
        String[] params = (String[]) o;
        return OrderStatusService.signStatusParams(params);
    }
}
