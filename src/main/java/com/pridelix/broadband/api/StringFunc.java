/*
 * Stateless shared step that turns a serialized community-page request into the stream from
 * AreaApi.fetchAreaPage.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class StringFunc implements Func1 {
    private static final StringFunc instance = new StringFunc();

    private StringFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object a) {
        return AreaApi.fetchAreaPage((String) a);
    }
}
