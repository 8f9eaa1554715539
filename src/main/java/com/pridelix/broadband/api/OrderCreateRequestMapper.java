package com.pridelix.broadband.api;

import rx.functions.Func1;

/**
 * This is for Func1 to make API call, with parameter input.
 */
final class OrderCreateRequestMapper implements Func1 {
    private static final OrderCreateRequestMapper instance = new OrderCreateRequestMapper();

    private OrderCreateRequestMapper() {}

    public static Func1 get() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        // Expects the request string from the sign step. flatMap subscribes to the returned API
        // Observable.
        String params = (String) o;
        return OrderCreateService.requestCreateOrder(params);
    }
}
