/*
 * Shared Rx mapper with no state that calls VmsApiClient.uploadFile with a fixed path and the
 * emitted String, then emits its result; other input types fail the cast.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import com.pridelix.broadband.module.net.VmsApiClient;

import rx.functions.Func1;

final class TroubleReportHandleFunc implements Func1 {
    private static final TroubleReportHandleFunc instance = new TroubleReportHandleFunc();

    private TroubleReportHandleFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return VmsApiClient.uploadFile("/boss-oss/trouble/report/", (String) o);
    }
}
