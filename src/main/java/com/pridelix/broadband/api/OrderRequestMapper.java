package com.pridelix.broadband.api;

import rx.functions.Func1;

/**
 * This is for Func1 to make API call, with parameter input.
 */
final class OrderRequestMapper implements Func1 {
    private static final OrderRequestMapper instance = new OrderRequestMapper();

    private OrderRequestMapper() {}

    public static Func1 get() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        // Expects the request string from the sign step. flatMap subscribes to the returned API
        // Observable.
        String params = (String) o;
        return OrderListService.requestOrders(params);
    }
}
