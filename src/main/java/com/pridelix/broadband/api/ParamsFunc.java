/*
 * Stateless shared step in sendResetCode that turns the contact and type pairs into a request
 * string via UserApi.signRegisterParams.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class ParamsFunc implements Func1 {
    private static final ParamsFunc instance = new ParamsFunc();

    private ParamsFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object a) {
        return UserApi.signRegisterParams((String[]) a);
    }
}
