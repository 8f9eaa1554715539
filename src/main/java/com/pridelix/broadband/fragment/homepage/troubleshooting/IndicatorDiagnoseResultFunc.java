/*
 * Rx mapping step that keeps one IndicatorInfo from creation and, for every emitted
 * IndicatorDiagnoseResult, emits the value of BroadbandTroubleFragment.markDnsTimeout for that
 * pair.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import com.pridelix.broadband.module.entities.IndicatorDiagnoseResult;
import com.pridelix.broadband.module.entities.IndicatorInfo;

import rx.functions.Func1;

final class IndicatorDiagnoseResultFunc implements Func1 {
    private final IndicatorInfo info;

    private IndicatorDiagnoseResultFunc(IndicatorInfo indicatorInfo) {
        info = indicatorInfo;
    }

    public static Func1 create(IndicatorInfo indicatorInfo) {
        return new IndicatorDiagnoseResultFunc(indicatorInfo);
    }

    @Override
    public Object call(Object o) {
        // An emission that is not an IndicatorDiagnoseResult fails the cast with
        // ClassCastException.
        return BroadbandTroubleFragment.markDnsTimeout(info, (IndicatorDiagnoseResult) o);
    }
}
