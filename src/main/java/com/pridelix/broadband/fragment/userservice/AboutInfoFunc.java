package com.pridelix.broadband.fragment.userservice;

import com.pridelix.broadband.module.entities.AboutInfo;

import rx.functions.Func1;

/**
 * Filter of the version check: lets a present AboutInfo through (AppUpdater.isInfoPresent).
 */
final class AboutInfoFunc implements Func1 {
    private static final AboutInfoFunc INSTANCE = new AboutInfoFunc();

    private AboutInfoFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object aboutInfo) {
        return AppUpdater.isInfoPresent((AboutInfo) aboutInfo);
    }
}
