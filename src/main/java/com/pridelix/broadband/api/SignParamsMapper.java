/*
 * Stateless shared Func1 that casts the key/value String array and returns PmcOrderApi.signParams
 * of it, the serialized request.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class SignParamsMapper implements Func1 {

    private static final SignParamsMapper INSTANCE = new SignParamsMapper();

    private SignParamsMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return PmcOrderApi.signParams((String[]) o);
    }

}
