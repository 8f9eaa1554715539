/*
 * Rx mapper bound to one AccountCheckResultFragment instance that emits that fragment's
 * queryAccount result for each item.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import rx.functions.Func1;

final class ValidateResultFunc implements Func1 {
    private final AccountCheckResultFragment fragment;

    private ValidateResultFunc(AccountCheckResultFragment checkResultFragment) {
        fragment = checkResultFragment;
    }

    public static Func1 create(AccountCheckResultFragment checkResultFragment) {
        return new ValidateResultFunc(checkResultFragment);
    }

    @Override
    public Object call(Object o) {
        // The emission is passed through uncast, so any type check is left to queryAccount.
        return fragment.queryAccount(o);
    }
}
