package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import rx.functions.Func1;

/**
 * Shared step with no state. Each emitted item must be a String[] and goes to
 * PackageChooseFragment.serializeParams.
 */
final class PackageArrayFunc implements Func1 {

    private static final PackageArrayFunc INSTANCE = new PackageArrayFunc();

    private PackageArrayFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object arg) {
        return PackageChooseFragment.serializeParams((String[]) arg);
    }
}
