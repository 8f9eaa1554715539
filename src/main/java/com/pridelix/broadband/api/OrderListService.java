package com.pridelix.broadband.api;

import android.content.Context;

import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.module.entities.OrderListInfo;
import com.pridelix.broadband.module.entities.OrderListInfo.OrderItem;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.ObservableValue;
import com.pridelix.broadband.util.SharedPreferenceUtil;

import java.util.ArrayList;

import rx.Observable;

/**
 * This service handles the order list API request.
 * Each method returns just the Observable, so the caller will then invoke the resulting Observable method.
 * Observable.subscribe() to trigger the network request and do something with the response.
 */
public class OrderListService extends BaseRepository {
    private final int firstPage = 1;
    public ObservableValue<ArrayList<OrderItem>> orders = new ObservableValue<>();
    /**
     * Current page number of order list.
     */
    int pageNo = 1;

    /**
     * Build the request string from the name/value parameters.
     */
    static String signOrderParams(String[] params) {
        return new ParamSerializer().pairsToJson(params);
    }

    /**
     * API call to load order list.
     */
    static Observable requestOrders(String params) {
        return VmsApiClient.getOrderList(params);
    }

    /**
     * Get the order list, and show the new list in the UI within observable subscription
     */
    void appendOrders(OrderListInfo o) {
        ArrayList<OrderItem> list = o.orderList;
        // Paging follows pageNo, not the page that was requested. loadPage(context, 3) while
        // pageNo is 1 replaces the list.
        if (pageNo == firstPage) {
            orders.setValue(list);
        } else {
            if (orders.getValue() == null) {
                orders.setValue(list);
            } else {
                // The existing list is grown in place, so any holder of the old reference sees the
                // appended items.
                orders.getValue().addAll(list);
                // set the grown list again so that observers are notified
                orders.setValue(orders.getValue());
            }
        }
        // Advances only when a page is stored. Two loadNextPage calls before the first returns
        // request the same page.
        pageNo++;
    }

    /**
     * Request for order list, restart the paging flag.
     */
    public Observable<OrderListInfo> loadFirstPage(Context context) {
        // reset paging flag
        pageNo = firstPage;
        // pageNo is reset before the request, so the first stored page replaces the cached list.
        return loadPage(context, firstPage);
    }

    /**
     * Request for order list, fetch specified page.
     *
     * @param context current UI context
     * @param page    remote server side page number
     */
    public Observable<OrderListInfo> loadPage(Context context, int page) {
        String[] items = new String[]{"userId", SharedPreferenceUtil.getSecureString(context, "userId"),
                "pageNo", "" + page};
        // compose request parameters
        return Observable.just(items)
                .map(OrderSignMapper.get())
                .flatMap(OrderRequestMapper.get())
                .doOnNext(OrderStoreAction.forService(this));
    }

    /**
     * Request for order list, use current paging number.
     */
    public Observable<OrderListInfo> loadNextPage(Context context) {
        return loadPage(context, pageNo);
    }
}
