/*
 * Rx predicate that pairs one fixed UserMsgInfo with each ValidateMsgInfo it receives and returns
 * the fragment's handleValidation Boolean. checkAccountStatus uses it as a filter, so only
 * validations that pass move on down the chain.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import com.pridelix.broadband.module.entities.UserMsgInfo;
import com.pridelix.broadband.module.entities.ValidateMsgInfo;

import rx.functions.Func1;

final class AccountCheckMapper implements Func1 {
    private final AccountCheckResultFragment fragment;
    private final UserMsgInfo info;

    private AccountCheckMapper(AccountCheckResultFragment fragment, UserMsgInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    public static Func1 create(AccountCheckResultFragment fragment, UserMsgInfo info) {
        return new AccountCheckMapper(fragment, info);
    }

    @Override
    public Object call(Object value) {
        return fragment.handleValidation(info, (ValidateMsgInfo) value);
    }
}
