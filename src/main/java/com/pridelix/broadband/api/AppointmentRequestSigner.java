package com.pridelix.broadband.api;

import rx.functions.Func1;

/**
 * This is for Func1 to convert the parameters to the request string.
 */
final class AppointmentRequestSigner implements Func1 {
    private static final AppointmentRequestSigner instance = new AppointmentRequestSigner();

    private AppointmentRequestSigner() {}

    public static Func1 get() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        // Expects the String[] from Observable.just. Any other type throws ClassCastException,
        // which reaches the subscriber as onError.
        String[] params = (String[]) o;
        return AppointmentService.signAppointmentParams(params);
    }
}
