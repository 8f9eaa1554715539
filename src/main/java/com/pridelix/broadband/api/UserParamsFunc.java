/*
 * Stateless shared step in loadUserByIds that turns the userId and mobile pairs into a request
 * string via UserApi.signUserParams.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class UserParamsFunc implements Func1 {
    private static final UserParamsFunc instance = new UserParamsFunc();

    private UserParamsFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object r) {
        return UserApi.signUserParams((String[]) r);
    }
}
