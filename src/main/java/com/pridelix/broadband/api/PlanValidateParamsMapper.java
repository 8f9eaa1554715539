/*
 * Stateless shared Func1 that casts the emitted key/value String array and returns
 * ValidateApi.signPlanParams of it, the serialized request string.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class PlanValidateParamsMapper implements Func1 {

    private static final PlanValidateParamsMapper INSTANCE = new PlanValidateParamsMapper();

    private PlanValidateParamsMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ValidateApi.signPlanParams((String[]) o);
    }

}
