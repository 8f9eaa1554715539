/*
 * Shared Rx mapper with no state that turns each emitted IndicatorInfo into the result of
 * BroadbandTroubleFragment.diagnoseFallback, so the single instance can be reused in any stream.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import com.pridelix.broadband.module.entities.IndicatorInfo;

import rx.functions.Func1;

final class IndicatorInfoCheckFunc implements Func1 {
    private static final IndicatorInfoCheckFunc instance = new IndicatorInfoCheckFunc();

    private IndicatorInfoCheckFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return BroadbandTroubleFragment.diagnoseFallback((IndicatorInfo) o);
    }
}
