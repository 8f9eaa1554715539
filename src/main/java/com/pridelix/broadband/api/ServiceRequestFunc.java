package com.pridelix.broadband.api;

import rx.functions.Func1;

/**
 * Stateless shared function. It expects an image file path and returns the upload Observable of
 * TroubleReportApi.reportRequest.
 */
final class ServiceRequestFunc implements Func1 {

    private static final ServiceRequestFunc INSTANCE = new ServiceRequestFunc();

    private ServiceRequestFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return TroubleReportApi.reportRequest((String) o);
    }

}
