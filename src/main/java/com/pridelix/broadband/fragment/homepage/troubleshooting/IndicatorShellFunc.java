/*
 * Rx mapper that keeps one IndicatorShell and, for each emitted IndicatorInfo, emits
 * BroadbandTroubleFragment.diagnoseByShell called with that shell and the info.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import com.pridelix.broadband.module.entities.IndicatorInfo;
import com.pridelix.broadband.module.entities.IndicatorShell;

import rx.functions.Func1;

final class IndicatorShellFunc implements Func1 {

    private final IndicatorShell shell;

    private IndicatorShellFunc(IndicatorShell indicatorShell) {
        shell = indicatorShell;
    }

    public static Func1 create(IndicatorShell indicatorShell) {
        return new IndicatorShellFunc(indicatorShell);
    }

    @Override
    public Object call(Object o) {
        // ShellInfoFunc makes this same call with the same arguments, so the two produce identical
        // results.
        return BroadbandTroubleFragment.diagnoseByShell(shell, (IndicatorInfo) o);
    }
}
