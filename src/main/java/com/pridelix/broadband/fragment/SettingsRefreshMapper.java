/*
 * Maps each stream value to the fragment's loadAppointmentList result, with the fragment fixed at
 * create time; a non-null value that is not an ArrayList throws ClassCastException inside call.
 */
package com.pridelix.broadband.fragment;

import java.util.ArrayList;

import rx.functions.Func1;

/**
 * Like SettingsListMapper, it takes an ArrayList, but it calls loadAppointmentList instead.
 */
final class SettingsRefreshMapper
        implements Func1 {
    public static Func1 create(MainPersonalSettingFragment fragment) {
        return new SettingsRefreshMapper(fragment);
    }

    @Override
    public Object call(Object obj) {
        return fragment.loadAppointmentList((ArrayList) obj);
    }

    private final MainPersonalSettingFragment fragment;

    private SettingsRefreshMapper(MainPersonalSettingFragment fragment) {
        this.fragment = fragment;
    }
}
