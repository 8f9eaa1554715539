package com.pridelix.broadband.fragment;

import java.util.ArrayList;

import rx.functions.Func1;

/**
 * Func1 that hands an ArrayList result to MainPersonalSettingFragment.findAutoLoginOrder for this
 * fragment. Other input types fail the cast.
 */
final class SettingsListMapper
        implements Func1 {
    public static Func1 create(MainPersonalSettingFragment fragment) {
        return new SettingsListMapper(fragment);
    }

    @Override
    public Object call(Object obj) {
        return fragment.findAutoLoginOrder((ArrayList) obj);
    }

    private final MainPersonalSettingFragment fragment;

    private SettingsListMapper(MainPersonalSettingFragment fragment) {
        this.fragment = fragment;
    }
}
