package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import java.util.ArrayList;

import rx.functions.Func1;

/**
 * Maps each emitted ArrayList through hasPackages on the bound fragment. It holds no other state.
 */
final class FragmentListFunc implements Func1 {

    private final BroadbandPackageFragment fragment;

    private FragmentListFunc(BroadbandPackageFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(BroadbandPackageFragment fragment) {
        return new FragmentListFunc(fragment);
    }

    @Override
    public Object call(Object arg) {
        return fragment.hasPackages((ArrayList) arg);
    }
}
