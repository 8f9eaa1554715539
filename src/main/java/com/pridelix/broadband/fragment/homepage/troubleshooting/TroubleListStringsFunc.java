/*
 * Shared Rx mapper with no state that passes each emitted String array to
 * TroubleListFragment.signRequest and emits its result; other types fail the cast.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import rx.functions.Func1;

final class TroubleListStringsFunc implements Func1 {
    private static final TroubleListStringsFunc instance = new TroubleListStringsFunc();

    private TroubleListStringsFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return TroubleListFragment.signRequest((String[]) o);
    }
}
