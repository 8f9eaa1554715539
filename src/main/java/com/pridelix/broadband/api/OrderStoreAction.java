package com.pridelix.broadband.api;

import com.pridelix.broadband.module.entities.OrderListInfo;

import rx.functions.Action1;

/**
 * This is for Action1 to save the order list data into cache.
 */
final class OrderStoreAction implements Action1 {
    /**
     * One instance per service, because it appends pages to that service's order list and advances
     * its pageNo.
     */
    private final OrderListService service;

    private OrderStoreAction(OrderListService service) {
        this.service = service;
    }

    public static Action1 forService(OrderListService service) {
        return new OrderStoreAction(service);
    }

    @Override
    public void call(Object o) {
        service.appendOrders((OrderListInfo) o);
    }
}
