/*
 * Stateless shared Func1 that casts each emitted value to String and returns
 * AccountStatusApi.queryAccountStatus for it, so flatMap can chain the request.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class AccountStatusFunc implements Func1 {

    private static final AccountStatusFunc INSTANCE = new AccountStatusFunc();

    private AccountStatusFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return AccountStatusApi.queryAccountStatus((String) o);
    }

}
