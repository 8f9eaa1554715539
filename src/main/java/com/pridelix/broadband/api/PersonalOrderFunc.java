/*
 * Stateless shared Func1 that casts each emitted value to String and returns
 * PersonalOrderApi.fetchPersonalOrders for it.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class PersonalOrderFunc implements Func1 {

    private static final PersonalOrderFunc INSTANCE = new PersonalOrderFunc();

    private PersonalOrderFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return PersonalOrderApi.fetchPersonalOrders((String) o);
    }

}
