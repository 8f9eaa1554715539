/*
 * Rx mapper that keeps the UserMsgInfo given at creation and, for each emitted ValidateMsgInfo,
 * emits AccountCheckResultFragment.resolveAccountName for that user and validation pair.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import com.pridelix.broadband.module.entities.UserMsgInfo;
import com.pridelix.broadband.module.entities.ValidateMsgInfo;

import rx.functions.Func1;

final class UserValidateFunc implements Func1 {
    private final UserMsgInfo userInfo;

    private UserValidateFunc(UserMsgInfo info) {
        userInfo = info;
    }

    public static Func1 create(UserMsgInfo info) {
        return new UserValidateFunc(info);
    }

    @Override
    public Object call(Object o) {
        // A non-ValidateMsgInfo emission throws ClassCastException here.
        return AccountCheckResultFragment.resolveAccountName(userInfo, (ValidateMsgInfo) o);
    }
}
