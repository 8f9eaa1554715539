/*
 * Stateless shared step in loadUserByIds that sends the serialized id and mobile string through
 * UserApi.fetchUserList to getAccountInfo.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class UserIdFunc implements Func1 {
    private static final UserIdFunc instance = new UserIdFunc();

    private UserIdFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object dd) {
        return UserApi.fetchUserList((String) dd);
    }
}
