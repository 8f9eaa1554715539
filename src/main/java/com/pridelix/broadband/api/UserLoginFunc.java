/*
 * Second step of loginByPhone: takes the account list from the SMS login and swaps in the
 * user-load stream that UserApi.loginWithUserList picks, using the captured Context and phone.
 */
package com.pridelix.broadband.api;

import android.content.Context;

import java.util.ArrayList;

import rx.functions.Func1;

final class UserLoginFunc implements Func1 {
    private final UserApi api;
    private final Context context;
    private final String phone;

    private UserLoginFunc(UserApi api, Context context, String phone) {
        this.api = api;
        this.context = context;
        this.phone = phone;
    }

    public static Func1 of(UserApi api, Context context, String phone) {
        return new UserLoginFunc(api, context, phone);
    }

    @Override
    public Object call(Object list) {
        return this.api.loginWithUserList(this.context, this.phone, (ArrayList) list);
    }
}
