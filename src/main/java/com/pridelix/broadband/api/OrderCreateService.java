package com.pridelix.broadband.api;

import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.module.entities.OrderIdInfo;
import com.pridelix.broadband.module.net.VmsApiClient;

import rx.Observable;

/**
 * This service handles the create order API request.
 * Each method returns just the Observable, so the caller will then invoke the resulting Observable method.
 * Observable.subscribe() to trigger the network request and do something with the response.
 */
public class OrderCreateService extends BaseRepository {

    /**
     * Build the request string from the name/value parameters.
     */
    static String signOrderParams(String[] params) {
        return new ParamSerializer().pairsToJson(params);
    }

    /**
     * API call to create service order with selected plan packages.
     */
    static Observable requestCreateOrder(String params) {
        return VmsApiClient.createOrder(params);
    }

    /**
     * Build the request string from the plan's "name/value" parameters, then post the request.
     */
    public Observable<OrderIdInfo> createOrder(String planId, String payMethod, String broadbandUserId, int count, String tariffId) {
        // effectType and createType are always sent as "0", and count goes under buyNum. Names and
        // values alternate, so the length must stay even.
        String[] items = new String[]{"effectType", "0", "planId", planId, "payMethod", payMethod,
                "broadbandUserId", broadbandUserId, "buyNum", "" + count, "planTariffId", tariffId, "createType", "0"};
        // Unlike appointments, the created order id is not cached here. Only the subscriber
        // receives it.
        return Observable.just(items)
                .map(OrderCreateSignMapper.get())
                .flatMap(OrderCreateRequestMapper.get());
    }
}
