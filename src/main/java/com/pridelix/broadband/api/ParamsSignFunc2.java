/*
 * Stateless shared step in loginAndListUsers that turns the mobile and optional captcha pairs into
 * a request string via UserApi.signLoginParams.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class ParamsSignFunc2 implements Func1 {
    private static final ParamsSignFunc2 instance = new ParamsSignFunc2();

    private ParamsSignFunc2() {
    }

    public static Func1 getInstance()
    {
        return instance;
    }

    @Override
    public Object call(Object a) {
        return UserApi.signLoginParams((String[]) a);
    }
}
