/*
 * Shared Rx mapper with no state that forwards each emitted String array to
 * BroadbandTroubleFragment.formatHandleProgressArgs, behaving exactly like StringArrayFunc.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import rx.functions.Func1;

final class StringArrayMapFunc implements Func1 {
    private static final StringArrayMapFunc instance = new StringArrayMapFunc();

    private StringArrayMapFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return BroadbandTroubleFragment.formatHandleProgressArgs((String[]) o);
    }
}
