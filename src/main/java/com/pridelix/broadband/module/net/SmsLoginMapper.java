/*
 * Stateless singleton Rx Func1 that casts each emitted value to String and parses it with
 * VmsApiClient.parseUserList into a UserListInfo list.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class SmsLoginMapper implements Func1 {
    private static final SmsLoginMapper instance = new SmsLoginMapper();

    private SmsLoginMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return VmsApiClient.parseUserList((String) o);
    }
}
