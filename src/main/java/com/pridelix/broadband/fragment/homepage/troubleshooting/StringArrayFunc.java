/*
 * Shared Rx mapper with no state that sends each emitted String array to
 * BroadbandTroubleFragment.formatHandleProgressArgs, the same call StringArrayMapFunc makes.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import rx.functions.Func1;

final class StringArrayFunc implements Func1 {
    private static final StringArrayFunc instance = new StringArrayFunc();

    private StringArrayFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return BroadbandTroubleFragment.formatHandleProgressArgs((String[]) o);
    }
}
