/*
 * Stateless shared step that turns a serialized parameter string into the plan-list request stream
 * from AreaApi.requestCommunities.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class AreaStringFunc implements Func1 {
    private static final AreaStringFunc instance = new AreaStringFunc();

    private AreaStringFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object a) {
        return AreaApi.requestCommunities((String) a);
    }
}
