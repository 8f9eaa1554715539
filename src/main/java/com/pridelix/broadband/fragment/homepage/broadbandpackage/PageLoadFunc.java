package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import rx.functions.Func1;

/**
 * Keeps the fragment and one string, then passes each emitted area code to isAreaOpen.
 */
final class PageLoadFunc implements Func1 {

    private final BroadbandPackageFragment fragment;
    private final String value;

    private PageLoadFunc(BroadbandPackageFragment fragment, String value) {
        this.fragment = fragment;
        this.value = value;
    }

    public static Func1 create(BroadbandPackageFragment fragment, String value) {
        return new PageLoadFunc(fragment, value);
    }

    @Override
    public Object call(Object arg) {
        // The emitted item must be an Integer; a null passes through the cast.
        return fragment.isAreaOpen(value, (Integer) arg);
    }
}
