/*
 * Stateless singleton Rx Func1 that casts each emitted value to String and parses it with
 * VmsApiClient.parseTroubleReportList into a TroubleReportListInfo list.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class TroubleReportListMapper implements Func1 {
    private static final TroubleReportListMapper instance = new TroubleReportListMapper();

    private TroubleReportListMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return VmsApiClient.parseTroubleReportList((String) o);
    }
}
