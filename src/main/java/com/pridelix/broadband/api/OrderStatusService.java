package com.pridelix.broadband.api;

import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.module.entities.OrderStatusInfo;
import com.pridelix.broadband.module.net.VmsApiClient;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * This service handles the order detail API request for the order status.
 * Each method returns just the Observable, so the caller will then invoke the resulting Observable method.
 * Observable.subscribe() to trigger the network request and do something with the response.
 */
public class OrderStatusService extends BaseRepository {

    /**
     * Build the request string from the name/value parameters.
     */
    static String signStatusParams(String[] params) {
        return new ParamSerializer().pairsToJson(params);
    }

    /**
     * Assemble order detail parameters; the timer tick is not used.
     */
    static String[] buildOrderParams(String orderId, Long now) {
        // Only orderId is sent, and the timer value is accepted just to fit the map chain.
        return new String[]{"orderId", orderId};
    }

    /**
     * API call to load order detail.
     */
    static Observable requestOrderStatus(String orderId) {
        return VmsApiClient.getOrderStatus(orderId);
    }

    /**
     * Requests the order status after a delay of 2s.
     */
    public Observable<OrderStatusInfo> pollOrderStatus(String orderId) {
        // timer emits a single 0L after 2 s, by default on the computation scheduler, so this
        // makes one delayed request, not a repeating poll.
        return Observable.timer(2, TimeUnit.SECONDS)
                .map(OrderParamsMapper.forOrderId(orderId))
                .map(OrderStatusSignMapper.get())
                .flatMap(OrderStatusRequestMapper.get());
    }
}
