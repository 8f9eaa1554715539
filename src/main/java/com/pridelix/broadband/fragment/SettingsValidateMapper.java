/*
 * Func1 that pairs a string fixed at create time with each incoming ValidateMsgInfo and returns
 * the fragment's getOrderObservable result for them, string first; a non-null value of another
 * type throws ClassCastException.
 */
package com.pridelix.broadband.fragment;

import com.pridelix.broadband.module.entities.ValidateMsgInfo;

import rx.functions.Func1;

final class SettingsValidateMapper
        implements Func1 {
    public static Func1 create(MainPersonalSettingFragment fragment, String value) {
        return new SettingsValidateMapper(fragment, value);
    }

    @Override
    public Object call(Object obj) {
        return fragment.getOrderObservable(this.value, (ValidateMsgInfo) obj);
    }

    private final MainPersonalSettingFragment fragment;

    private final String value;

    private SettingsValidateMapper(MainPersonalSettingFragment fragment, String value) {
        this.fragment = fragment;
        this.value = value;
    }
}
