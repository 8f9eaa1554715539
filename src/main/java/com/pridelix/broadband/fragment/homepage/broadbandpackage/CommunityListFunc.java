package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import java.util.ArrayList;

import rx.functions.Func1;

/**
 * Same pattern as CommunityArrayFunc, but bound to CommmunityWriteShowFragment$3 and routed to its
 * access$4900.
 */
final class CommunityListFunc implements Func1 {

    private final CommmunityWriteShowFragment$3 owner;

    private CommunityListFunc(CommmunityWriteShowFragment$3 owner) {
        this.owner = owner;
    }

    public static Func1 create(CommmunityWriteShowFragment$3 owner) {
        return new CommunityListFunc(owner);
    }

    @Override
    public Object call(Object arg) {
        return CommmunityWriteShowFragment$3.access$4900(owner, (ArrayList) arg);
    }
}
