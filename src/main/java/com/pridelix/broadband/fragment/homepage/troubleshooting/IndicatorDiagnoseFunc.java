/*
 * Rx mapping step that pairs an IndicatorInfo, captured when the step is built, with each emitted
 * IndicatorDiagnoseResult and emits whatever BroadbandTroubleFragment.markTimeout returns.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import com.pridelix.broadband.module.entities.IndicatorDiagnoseResult;
import com.pridelix.broadband.module.entities.IndicatorInfo;

import rx.functions.Func1;

final class IndicatorDiagnoseFunc implements Func1 {

    private final IndicatorInfo info;

    private IndicatorDiagnoseFunc(IndicatorInfo indicatorInfo) {
        info = indicatorInfo;
    }

    public static Func1 create(IndicatorInfo indicatorInfo) {
        return new IndicatorDiagnoseFunc(indicatorInfo);
    }

    @Override
    public Object call(Object o) {
        // An emission of any other type fails this cast with ClassCastException and ends the
        // stream with an error.
        return BroadbandTroubleFragment.markTimeout(info, (IndicatorDiagnoseResult) o);
    }
}
