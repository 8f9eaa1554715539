/*
 * An RxJava Func1 that fixes a KeywordSearchSubscriber owner and one string when the chain is
 * built. It then maps each emitted ArrayList to the result of checkKeywordResults, passing the
 * fixed string first and the list second.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import java.util.ArrayList;

import rx.functions.Func1;

final class CommunityQueryFunc implements Func1 {

    private final CommmunityWriteShowFragment.KeywordSearchSubscriber owner;
    private final String value;

    private CommunityQueryFunc(CommmunityWriteShowFragment.KeywordSearchSubscriber owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    public static Func1 create(CommmunityWriteShowFragment.KeywordSearchSubscriber owner, String value) {
        return new CommunityQueryFunc(owner, value);
    }

    @Override
    public Object call(Object arg) {
        return owner.checkKeywordResults(value, (ArrayList) arg);
    }
}
