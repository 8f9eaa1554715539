package com.pridelix.broadband.fragment;

import com.pridelix.broadband.module.entities.PersonalOrderInfo;

import rx.functions.Func1;

/**
 * Func1 that feeds a PersonalOrderInfo to MainPersonalSettingFragment.autoLogin for the fragment
 * given to create. Anything else fails the cast.
 */
final class PersonalOrderMapper
        implements Func1 {
    public static Func1 create(MainPersonalSettingFragment fragment) {
        return new PersonalOrderMapper(fragment);
    }

    @Override
    public Object call(Object obj) {
        return fragment.autoLogin((PersonalOrderInfo) obj);
    }

    private final MainPersonalSettingFragment fragment;

    private PersonalOrderMapper(MainPersonalSettingFragment fragment) {
        this.fragment = fragment;
    }
}
