/*
 * Stateless shared Func1 that casts the emitted key/value String array and returns
 * UserServiceApi.signParams of it, the serialized request string.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class UserServiceParamsMapper implements Func1 {

    private static final UserServiceParamsMapper INSTANCE = new UserServiceParamsMapper();

    private UserServiceParamsMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return UserServiceApi.signParams((String[]) o);
    }

}
