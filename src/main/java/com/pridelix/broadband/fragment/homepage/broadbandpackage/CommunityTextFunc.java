package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import rx.functions.Func1;

/**
 * It holds no state, so one instance is shared. Each emitted String is mapped through
 * CommmunityWriteShowFragment.isKeywordWords.
 */
final class CommunityTextFunc implements Func1 {

    private static final CommunityTextFunc INSTANCE = new CommunityTextFunc();

    private CommunityTextFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object arg) {
        return CommmunityWriteShowFragment.isKeywordWords((String) arg);
    }
}
