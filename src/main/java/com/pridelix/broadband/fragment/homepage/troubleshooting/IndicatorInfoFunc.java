/*
 * Shared Rx mapper with no state that replaces each emitted IndicatorInfo with the result of
 * BroadbandTroubleFragment.diagnoseBasic and fails with ClassCastException on other types.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import com.pridelix.broadband.module.entities.IndicatorInfo;

import rx.functions.Func1;

final class IndicatorInfoFunc implements Func1 {
    private static final IndicatorInfoFunc instance = new IndicatorInfoFunc();

    private IndicatorInfoFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return BroadbandTroubleFragment.diagnoseBasic((IndicatorInfo) o);
    }
}
