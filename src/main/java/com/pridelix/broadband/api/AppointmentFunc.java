/*
 * Stateless shared Func1 that casts each emitted value to String and returns the Observable from
 * AppointmentOrderApi.fetchAppointment for it.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class AppointmentFunc implements Func1 {

    private static final AppointmentFunc INSTANCE = new AppointmentFunc();

    private AppointmentFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return AppointmentOrderApi.fetchAppointment((String) o);
    }

}
