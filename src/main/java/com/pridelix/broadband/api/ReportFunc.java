/*
 * Stateless shared step in TroubleReportApi.submitReport that sends the built query string with
 * VmsApiClient.adviceFeedback and passes on the stream that call returns.
 */
package com.pridelix.broadband.api;

import com.pridelix.broadband.module.net.VmsApiClient;

import rx.functions.Func1;

final class ReportFunc implements Func1 {
    private static final ReportFunc instance = new ReportFunc();

    private ReportFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object c) {
        return VmsApiClient.adviceFeedback((String) c);
    }
}
