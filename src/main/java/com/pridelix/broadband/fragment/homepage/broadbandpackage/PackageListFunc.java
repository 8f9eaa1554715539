package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import java.util.ArrayList;

import rx.functions.Func1;

/**
 * Rx mapping step that keeps the fragment and three strings fixed when the chain is built, then
 * hands each emitted list to the area repository's findAreaCodeIn.
 */
final class PackageListFunc implements Func1 {

    private final BroadbandPackageFragment fragment;
    private final String firstValue;
    private final String secondValue;
    private final String thirdValue;

    private PackageListFunc(BroadbandPackageFragment fragment, String firstValue, String secondValue, String thirdValue) {
        this.fragment = fragment;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    public static Func1 create(BroadbandPackageFragment fragment, String firstValue, String secondValue, String thirdValue) {
        return new PackageListFunc(fragment, firstValue, secondValue, thirdValue);
    }

    @Override
    public Object call(Object arg) {
        // The emitted item must be an ArrayList, or the cast throws ClassCastException.
        return fragment.areaRepository.findAreaCodeIn((ArrayList) arg, firstValue, secondValue, thirdValue);
    }
}
