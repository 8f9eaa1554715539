/*
 * Stateless shared step in loginByPassword that turns the user name and encrypted password pairs
 * into a request string via UserApi.signTokenParams.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class LoginParamsFunc implements Func1 {
    private static final LoginParamsFunc instance = new LoginParamsFunc();

    private LoginParamsFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object r) {
        return UserApi.signTokenParams((String[]) r);
    }
}
