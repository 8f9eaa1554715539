/*
 * Stateless shared Func1 that casts each emitted value to String and returns
 * ValidateApi.checkRequest for it.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class ValidateFunc implements Func1 {

    private static final ValidateFunc INSTANCE = new ValidateFunc();

    private ValidateFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ValidateApi.checkRequest((String) o);
    }

}
