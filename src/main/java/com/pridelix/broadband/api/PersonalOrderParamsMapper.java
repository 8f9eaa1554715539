/*
 * Stateless shared Func1 that casts the emitted key/value String array and returns
 * PersonalOrderApi.signParams of it, the serialized request string.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class PersonalOrderParamsMapper implements Func1 {

    private static final PersonalOrderParamsMapper INSTANCE = new PersonalOrderParamsMapper();

    private PersonalOrderParamsMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return PersonalOrderApi.signParams((String[]) o);
    }

}
