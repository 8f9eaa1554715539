/*
 * Stateless shared step in sendResetCode that sends the serialized contact request through
 * UserApi.resetPasswordRequest, which calls VmsApiClient.validateAccount.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class ResetPasswordFunc implements Func1 {
    private static final ResetPasswordFunc instance = new ResetPasswordFunc();

    private ResetPasswordFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object a) {
        return UserApi.resetPasswordRequest((String) a);
    }
}
