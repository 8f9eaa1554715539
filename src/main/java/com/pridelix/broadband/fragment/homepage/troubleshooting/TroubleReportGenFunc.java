/*
 * Shared Rx mapper with no state that sends each emitted String to
 * VmsApiClient.submitTroubleReport and emits whatever that call returns; other input types throw
 * ClassCastException.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import com.pridelix.broadband.module.net.VmsApiClient;

import rx.functions.Func1;

final class TroubleReportGenFunc implements Func1 {
    private static final TroubleReportGenFunc instance = new TroubleReportGenFunc();

    private TroubleReportGenFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return VmsApiClient.submitTroubleReport((String) o);
    }
}
