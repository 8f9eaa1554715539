/*
 * Stateless shared Func1 that casts each emitted value to String and returns
 * UserServiceApi.fetchUserServices for it.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class UserServiceFunc implements Func1 {

    private static final UserServiceFunc INSTANCE = new UserServiceFunc();

    private UserServiceFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return UserServiceApi.fetchUserServices((String) o);
    }

}
