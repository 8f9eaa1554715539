/*
 * Loads the user's order list page by page. requestOrders serializes userId, device token, page
 * size and page number, and fetches through VmsApiClient.getAppointmentList. PersonalOrderConsumer
 * then hands each result to addOrders, which replaces or extends personalOrders. getPersonalOrders
 * loads page 1 as a refresh, and getMorePersonalOrders derives the next page from how many orders
 * are already held.
 */
package com.pridelix.broadband.api;

import android.content.Context;

import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.module.entities.PersonalOrderInfo;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.DeviceUtil;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.ValueHolder;

import java.util.ArrayList;

import rx.Observable;

public class PersonalOrderApi extends BaseRepository {

    /**
     * Orders gathered across pages. It is null until the first page arrives, and
     * getMorePersonalOrders needs it to be non-null.
     */
    public ValueHolder<ArrayList<PersonalOrderInfo>> personalOrders = new ValueHolder<>();
    private final int pageSize = 8;
    private final int pageNo = 1;

    static String signParams(String[] _params) {
        return new ParamSerializer().pairsToJson(_params);
    }

    static Observable fetchPersonalOrders(String _params) {
        return VmsApiClient.getAppointmentList(_params);
    }

    public Observable<ArrayList<PersonalOrderInfo>> getPersonalOrders(Context _context) {
        return requestOrders(true, SharedPreferenceUtil.getSecureString(_context, "userId"),
                DeviceUtil.getUuid(_context), 8, 1);
    }

    /**
     * Numbers become strings in the key/value array; page size 8 and page 1 are sent as "8" and
     * "1".
     */
    public Observable<ArrayList<PersonalOrderInfo>> requestOrders(boolean refresh, String userId, String deviceToken, int pageSize, int pageNo) {
        return Observable
                .just(new String[]{"userId", userId, "deviceToken", deviceToken, "pageSize", pageSize + "", "pageNo", pageNo + ""})
                .map(PersonalOrderParamsMapper.getInstance())
                .flatMap(PersonalOrderFunc.getInstance())
                .doOnNext(PersonalOrderConsumer.create(this, refresh));
    }

    /**
     * A refresh replaces the list outright. Otherwise the first page received becomes the list,
     * and later pages are appended in place, with the same list set back into the holder.
     */
    final void addOrders(boolean refresh, ArrayList orders) {
        if (refresh) {
            personalOrders.setValue(orders);
        } else {
            if (personalOrders.getValue() == null) {
                personalOrders.setValue(orders);
            } else {
                personalOrders.getValue().addAll(orders);
                personalOrders.setValue(personalOrders.getValue());
            }
        }
    }

    public Observable<ArrayList<PersonalOrderInfo>> getMorePersonalOrders(Context _context) {
        // Next page is the number of pages held, rounded up, plus one: 16 orders gives ceil(16/8)
        // = 2 and requests page 3, and 13 orders also gives 2 and requests page 3. Calling this
        // before any page has loaded throws, since getValue() is null.
        int netPage = (int) Math.ceil((double) personalOrders.getValue().size() / 8);
        return requestOrders(false, SharedPreferenceUtil.getSecureString(_context, "userId"),
                DeviceUtil.getUuid(_context), 8, netPage + 1);
    }
}
