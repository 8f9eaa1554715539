/*
 * Final step of loginByPassword: casts the login response to TokenInfo and swaps in the stream
 * from UserApi.loginWithToken, which saves the token and loads the user using the Context captured
 * at creation.
 */
package com.pridelix.broadband.api;

import android.content.Context;

import com.pridelix.broadband.module.entities.TokenInfo;

import rx.functions.Func1;

final class TokenFunc implements Func1 {
    private final UserApi api;
    private final Context context;

    private TokenFunc(UserApi userApi, Context context) {
        this.api = userApi;
        this.context = context;
    }

    public static Func1 of(UserApi userApi, Context context) {
        return new TokenFunc(userApi, context);
    }

    @Override
    public Object call(Object tokenInfo) {
        return this.api.loginWithToken(this.context, (TokenInfo) tokenInfo);
    }
}
