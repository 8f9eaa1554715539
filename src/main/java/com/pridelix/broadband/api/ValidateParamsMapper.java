/*
 * Stateless shared Func1 that casts the emitted key/value String array and returns
 * ValidateApi.signCheckParams of it, the serialized request string.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class ValidateParamsMapper implements Func1 {

    private static final ValidateParamsMapper INSTANCE = new ValidateParamsMapper();

    private ValidateParamsMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ValidateApi.signCheckParams((String[]) o);
    }

}
