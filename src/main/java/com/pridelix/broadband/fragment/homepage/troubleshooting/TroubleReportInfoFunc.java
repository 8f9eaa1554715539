package com.pridelix.broadband.fragment.homepage.troubleshooting;

import com.pridelix.broadband.module.entities.TroubleReportInfo;

import rx.functions.Func1;

/**
 * Stateless shared mapper from an emitted TroubleReportInfo to its JSON (toJson3); other input types
 * throw ClassCastException.
 */
final class TroubleReportInfoFunc implements Func1 {
    private static final TroubleReportInfoFunc instance = new TroubleReportInfoFunc();

    private TroubleReportInfoFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return TroubleReportFragment.toJson3((TroubleReportInfo) o);
    }
}
