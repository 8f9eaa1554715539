/*
 * A single shared RxJava map function that casts each raw message to String and returns
 * VmsApiClient.parseAppointmentId of it, the same parser FetchSsidFunc uses.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class FetchModeFunc implements Func1 {
    private final static FetchModeFunc INSTANCE = new FetchModeFunc();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private FetchModeFunc() {

    }

    @Override
    public Object call(Object rawTextMessage) {
        return VmsApiClient.parseAppointmentId((String) rawTextMessage);
    }
}
