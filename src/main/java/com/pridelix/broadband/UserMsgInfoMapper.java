package com.pridelix.broadband;

import com.pridelix.broadband.module.entities.UserMsgInfo;

import rx.functions.Func1;

/**
 * Stateless predicate shared as a single instance. The decision itself is made by
 * NetUserApp.isUserLoaded.
 */
final class UserMsgInfoMapper implements Func1<UserMsgInfo, Boolean> {

    private static final UserMsgInfoMapper instance = new UserMsgInfoMapper();

    private UserMsgInfoMapper() {
        super();
    }

    public static Func1<UserMsgInfo, Boolean> getInstance() {
        return instance;
    }

    @Override
    public Boolean call(UserMsgInfo response) {
        return NetUserApp.isUserLoaded(response);
    }
}
