package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import java.util.ArrayList;

import rx.functions.Func1;

/**
 * Bound to a CommmunityWriteShowFragment$1 instance, not the fragment itself. Each emitted
 * ArrayList goes through that owner's hasAreas.
 */
final class CommunityArrayFunc implements Func1 {

    private final CommmunityWriteShowFragment$1 owner;

    private CommunityArrayFunc(CommmunityWriteShowFragment$1 owner) {
        this.owner = owner;
    }

    public static Func1 create(CommmunityWriteShowFragment$1 owner) {
        return new CommunityArrayFunc(owner);
    }

    @Override
    public Object call(Object arg) {
        return owner.hasAreas((ArrayList) arg);
    }
}
