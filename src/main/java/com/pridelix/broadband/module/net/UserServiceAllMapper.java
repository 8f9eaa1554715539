/*
 * Stateless singleton Rx Func1 that casts each emitted value to String and parses it with
 * VmsApiClient.parseUserServiceAllInfo into a UserServiceAllInfo.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class UserServiceAllMapper implements Func1 {
    private static final UserServiceAllMapper instance = new UserServiceAllMapper();

    private UserServiceAllMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return VmsApiClient.parseUserServiceAllInfo((String) o);
    }
}
