/*
 * First map step of OrderStatusService.pollOrderStatus: turns the timer's Long tick into the
 * orderId name/value pair array, using the order id captured when the chain was built.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

/**
 * This is for Func1 to generate order parameters
 */
final class OrderParamsMapper implements Func1 {
    private final String orderId;

    private OrderParamsMapper(String orderId) {
        this.orderId = orderId;
    }

    public static Func1 forOrderId(String orderId) {
        return new OrderParamsMapper(orderId);
    }

    @Override
    public Object call(Object o) {
        Long now = (Long) o;
        return OrderStatusService.buildOrderParams(orderId, now);
    }
}
