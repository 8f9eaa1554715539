package com.pridelix.broadband.fragment;

import rx.functions.Func1;

/**
 * Passes the incoming value to MainPersonalSettingFragment.fetchToken as is. Unlike the other
 * mappers here, it makes no cast.
 */
final class SettingsUpdateMapper
        implements Func1 {
    public static Func1 create(MainPersonalSettingFragment fragment) {
        return new SettingsUpdateMapper(fragment);
    }

    @Override
    public Object call(Object obj) {
        return fragment.fetchToken(obj);
    }

    private final MainPersonalSettingFragment fragment;

    private SettingsUpdateMapper(MainPersonalSettingFragment fragment) {
        this.fragment = fragment;
    }
}
