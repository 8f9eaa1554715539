/*
 * Shared Rx mapper with no state that maps each emitted String to the value returned by
 * BroadbandTroubleFragment.requestHandleProgress; other input types fail the cast.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import rx.functions.Func1;

final class StringLabelFunc implements Func1 {
    private static final StringLabelFunc instance = new StringLabelFunc();

    private StringLabelFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return BroadbandTroubleFragment.requestHandleProgress((String) o);
    }
}
