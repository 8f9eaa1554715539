package com.pridelix.broadband.api;

import rx.functions.Func1;

/**
 * This is for Func1 to convert the parameters to the request string.
 */
final class AppointmentSignMapper implements Func1 {
    private static final AppointmentSignMapper instance = new AppointmentSignMapper();

    private AppointmentSignMapper() {}

    public static Func1 get() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        // The raw Func1 expects the String[] from Observable.just. Any other type throws
        // ClassCastException, which map delivers as onError.
        String[] params = (String[]) o;
        return AppointmentService.signParams(params);
    }
}
