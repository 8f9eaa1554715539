package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import rx.functions.Func1;

/**
 * Shared step with no state. Each emitted String is mapped through
 * PackageChooseFragment.requestCommunities.
 */
final class PackageTextFunc implements Func1 {

    private static final PackageTextFunc INSTANCE = new PackageTextFunc();

    private PackageTextFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object arg) {
        return PackageChooseFragment.requestCommunities((String) arg);
    }
}
