/*
 * An RxJava Func1 step whose result is whatever isListShown returns for the emitted list. The
 * owner is fixed when create builds the step and is never replaced.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import java.util.ArrayList;

import rx.functions.Func1;

/**
 * Same pattern as CommunityArrayFunc, but bound to CommmunityWriteShowFragment.KeywordSearchSubscriber and routed to its
 * isListShown.
 */
final class CommunityListFunc implements Func1 {

    private final CommmunityWriteShowFragment.KeywordSearchSubscriber owner;

    private CommunityListFunc(CommmunityWriteShowFragment.KeywordSearchSubscriber owner) {
        this.owner = owner;
    }

    public static Func1 create(CommmunityWriteShowFragment.KeywordSearchSubscriber owner) {
        return new CommunityListFunc(owner);
    }

    @Override
    public Object call(Object arg) {
        // The raw ArrayList cast throws ClassCastException if the stream emits any other item
        // type.
        return owner.isListShown((ArrayList) arg);
    }
}
