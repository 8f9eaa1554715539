package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import java.util.ArrayList;

import rx.functions.Func1;

/**
 * Bound to a CommmunityWriteShowFragment.CommunityRefreshListener instance, not the fragment itself. Each emitted
 * ArrayList goes through that owner's hasAreas.
 */
final class CommunityArrayFunc implements Func1 {

    private final CommmunityWriteShowFragment.CommunityRefreshListener owner;

    private CommunityArrayFunc(CommmunityWriteShowFragment.CommunityRefreshListener owner) {
        this.owner = owner;
    }

    public static Func1 create(CommmunityWriteShowFragment.CommunityRefreshListener owner) {
        return new CommunityArrayFunc(owner);
    }

    @Override
    public Object call(Object arg) {
        return owner.hasAreas((ArrayList) arg);
    }
}
