/*
 * Stateless shared step in loginByPassword that sends the credentials string through
 * UserApi.fetchUserMsg, which calls VmsApiClient.login.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class ResultFunc implements Func1 {
    private static final ResultFunc instance = new ResultFunc();

    private ResultFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object a) {
        return UserApi.fetchUserMsg((String) a);
    }
}
