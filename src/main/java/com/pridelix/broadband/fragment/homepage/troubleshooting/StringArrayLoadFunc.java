/*
 * Shared Rx mapper with no state that maps each emitted String array to the result of
 * BroadbandTroubleFragment.formatReportArgs; other input types throw ClassCastException.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import rx.functions.Func1;

final class StringArrayLoadFunc implements Func1 {
    private static final StringArrayLoadFunc instance = new StringArrayLoadFunc();

    private StringArrayLoadFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return BroadbandTroubleFragment.formatReportArgs((String[]) o);
    }
}
