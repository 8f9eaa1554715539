/*
 * Side effect of loginAndListUsers: stores each received account list through
 * UserApi.saveUserList, using the Context and phone captured at creation, which rewrites the
 * stored token with that phone before the list is published.
 */
package com.pridelix.broadband.api;

import android.content.Context;

import java.util.ArrayList;

import rx.functions.Action1;

final class LoginSaveAction implements Action1 {
    private final UserApi api;
    private final Context context;
    private final String phone;

    private LoginSaveAction(UserApi userApi, Context context, String phone) {
        this.api = userApi;
        this.context = context;
        this.phone = phone;
    }

    public static Action1 of(UserApi userApi, Context context, String phone) {
        return new LoginSaveAction(userApi, context, phone);
    }

    @Override
    public void call(Object data) {
        this.api.saveUserList(this.context, this.phone, (ArrayList) data);
    }
}
