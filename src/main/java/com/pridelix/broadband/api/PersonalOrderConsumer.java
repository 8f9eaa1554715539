/*
 * Action1 bound to one PersonalOrderApi and the refresh flag of its request. Each emitted list is
 * cast to ArrayList and passed to addOrders, where the flag decides between replace and append.
 */
package com.pridelix.broadband.api;

import java.util.ArrayList;

import rx.functions.Action1;

final class PersonalOrderConsumer implements Action1 {

    private final PersonalOrderApi api;
    private final boolean refresh;

    private PersonalOrderConsumer(PersonalOrderApi api, boolean refresh) {
        this.api = api;
        this.refresh = refresh;
    }

    public static Action1 create(PersonalOrderApi api, boolean refresh) {
        return new PersonalOrderConsumer(api, refresh);
    }

    @Override
    public void call(Object o) {
        api.addOrders(refresh, (ArrayList) o);
    }

}
