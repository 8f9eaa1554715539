/*
 * Stateless shared Func1 that casts each emitted value to String and returns the Observable from
 * ValidateApi.planRequest for it.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class PlanValidateFunc implements Func1 {

    private static final PlanValidateFunc INSTANCE = new PlanValidateFunc();

    private PlanValidateFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ValidateApi.planRequest((String) o);
    }

}
