/*
 * Shared Rx mapper with no state that passes each emitted String array to
 * BroadbandTroubleFragment.formatAccountArgs and emits the result; any other emission type fails
 * the cast.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import rx.functions.Func1;

final class StringArrayFilterFunc implements Func1 {
    private static final StringArrayFilterFunc instance = new StringArrayFilterFunc();

    private StringArrayFilterFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return BroadbandTroubleFragment.formatAccountArgs((String[]) o);
    }
}
