/*
 * Shared Rx mapper with no state that maps each emitted String to
 * BroadbandTroubleFragment.requestReportAccountStatus of that string; other input types throw
 * ClassCastException.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import rx.functions.Func1;

final class StringLoadFunc implements Func1 {

    private static final StringLoadFunc instance = new StringLoadFunc();

    private StringLoadFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return BroadbandTroubleFragment.requestReportAccountStatus((String) o);
    }
}
