/*
 * Rx mapper built with an IndicatorInfo and an IndicatorShell. Each emitted String becomes the
 * third argument to BroadbandTroubleFragment.diagnoseIndicator, so one instance serves a single
 * info and shell pair for the whole stream.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import com.pridelix.broadband.module.entities.IndicatorInfo;
import com.pridelix.broadband.module.entities.IndicatorShell;

import rx.functions.Func1;

final class IndicatorPairFunc implements Func1 {
    private final IndicatorInfo info;
    private final IndicatorShell shell;

    private IndicatorPairFunc(IndicatorInfo indicatorInfo, IndicatorShell indicatorShell) {
        info = indicatorInfo;
        shell = indicatorShell;
    }

    public static Func1 create(IndicatorInfo indicatorInfo, IndicatorShell indicatorShell) {
        return new IndicatorPairFunc(indicatorInfo, indicatorShell);
    }

    @Override
    public Object call(Object o) {
        // A non-String emission fails this cast with ClassCastException.
        return BroadbandTroubleFragment.diagnoseIndicator(info, shell, (String) o);
    }
}
