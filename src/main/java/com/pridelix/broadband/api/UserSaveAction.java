/*
 * Side effect of loadUserByIds: passes each loaded UserMsgInfo to UserApi.onUserLoaded with the
 * Context captured at creation, which stores the login state, binds push and then publishes the
 * user.
 */
package com.pridelix.broadband.api;

import android.content.Context;

import com.pridelix.broadband.module.entities.UserMsgInfo;

import rx.functions.Action1;

final class UserSaveAction implements Action1 {
    private final UserApi api;
    private final Context context;

    private UserSaveAction(UserApi userApi, Context context) {
        this.api = userApi;
        this.context = context;
    }

    public static Action1 of(UserApi userApi, Context context) {
        return new UserSaveAction(userApi, context);
    }

    @Override
    public void call(Object userMsgInfo) {
        this.api.onUserLoaded(this.context, (UserMsgInfo) userMsgInfo);
    }
}
