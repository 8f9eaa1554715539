/*
 * An RxJava Func1 that keeps a BroadbandPackageFragment and three strings from create. It maps
 * each emitted Integer to the fragment's loadPackages result, with the three strings joined into
 * its second argument.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import rx.functions.Func1;

final class PageNumberFunc implements Func1 {

    private final BroadbandPackageFragment fragment;
    private final String firstValue;
    private final String secondValue;
    private final String thirdValue;

    private PageNumberFunc(BroadbandPackageFragment fragment, String firstValue, String secondValue, String thirdValue) {
        this.fragment = fragment;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    public static Func1 create(BroadbandPackageFragment fragment, String firstValue, String secondValue, String thirdValue) {
        return new PageNumberFunc(fragment, firstValue, secondValue, thirdValue);
    }

    /**
     * Joining happens on every call, and Java string concatenation turns a null part into the text
     * null, so the parts a, null and c give a-null-c.
     */
    @Override
    public Object call(Object arg) {
        // The three strings are joined with "-" into the area name that loadPackages takes.
        return fragment.loadPackages((Integer) arg, firstValue + "-" + secondValue + "-" + thirdValue);
    }
}
