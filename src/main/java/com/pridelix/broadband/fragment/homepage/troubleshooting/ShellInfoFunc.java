/*
 * Rx mapper that holds one IndicatorShell and maps each emitted IndicatorInfo to
 * BroadbandTroubleFragment.diagnoseByShell(shell, info), matching IndicatorShellFunc call for
 * call.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import com.pridelix.broadband.module.entities.IndicatorInfo;
import com.pridelix.broadband.module.entities.IndicatorShell;

import rx.functions.Func1;

final class ShellInfoFunc implements Func1 {
    private final IndicatorShell shell;

    private ShellInfoFunc(IndicatorShell indicatorShell) {
        shell = indicatorShell;
    }

    public static Func1 create(IndicatorShell indicatorShell) {
        return new ShellInfoFunc(indicatorShell);
    }

    @Override
    public Object call(Object o) {
        // Any emission that is not an IndicatorInfo fails the cast with ClassCastException.
        return BroadbandTroubleFragment.diagnoseByShell(shell, (IndicatorInfo) o);
    }
}
