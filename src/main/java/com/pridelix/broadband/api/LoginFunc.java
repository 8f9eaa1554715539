/*
 * Stateless shared step that turns a serialized login string into the SMS-login request stream
 * from UserApi.fetchUserByToken.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class LoginFunc implements Func1 {
    private static final LoginFunc instance = new LoginFunc();

    private LoginFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object a) {
        return UserApi.fetchUserByToken((String) a);
    }
}
