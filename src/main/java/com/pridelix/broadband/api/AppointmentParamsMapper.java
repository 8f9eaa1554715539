/*
 * Stateless shared Func1 that casts the emitted key/value String array and returns
 * AppointmentOrderApi.signParams of it, the serialized request string.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class AppointmentParamsMapper implements Func1 {

    private static final AppointmentParamsMapper INSTANCE = new AppointmentParamsMapper();

    private AppointmentParamsMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return AppointmentOrderApi.signParams((String[]) o);
    }

}
