/*
 * Shared Rx mapper with no state that turns each emitted String into the result of
 * BroadbandTroubleFragment.requestAccountStatus; other input types throw ClassCastException.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import rx.functions.Func1;

final class StringFilterFunc implements Func1 {
    private static final StringFilterFunc instance = new StringFilterFunc();

    private StringFilterFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return BroadbandTroubleFragment.requestAccountStatus((String) o);
    }
}
