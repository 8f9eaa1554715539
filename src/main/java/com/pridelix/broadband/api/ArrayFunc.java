/*
 * Stateless shared step that turns a key/value String array into the request string returned by
 * AreaApi.signParams.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class ArrayFunc implements Func1 {
    private static final ArrayFunc instance = new ArrayFunc();

    private ArrayFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object a) {
        return AreaApi.signParams((String[]) a);
    }
}
