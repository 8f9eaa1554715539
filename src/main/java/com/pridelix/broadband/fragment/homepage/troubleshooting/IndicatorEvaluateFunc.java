/*
 * Rx mapping step that holds one IndicatorInfo and turns each emitted IndicatorDiagnoseResult into
 * the value of BroadbandTroubleFragment.markStablePingTimeout for that info and result.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import com.pridelix.broadband.module.entities.IndicatorDiagnoseResult;
import com.pridelix.broadband.module.entities.IndicatorInfo;

import rx.functions.Func1;

final class IndicatorEvaluateFunc implements Func1 {
    private final IndicatorInfo info;

    private IndicatorEvaluateFunc(IndicatorInfo indicatorInfo) {
        info = indicatorInfo;
    }

    public static Func1 create(IndicatorInfo indicatorInfo) {
        return new IndicatorEvaluateFunc(indicatorInfo);
    }

    @Override
    public Object call(Object o) {
        // An emission of another type throws ClassCastException here.
        return BroadbandTroubleFragment.markStablePingTimeout(info, (IndicatorDiagnoseResult) o);
    }
}
