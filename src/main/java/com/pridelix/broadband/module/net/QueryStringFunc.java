/*
 * A single shared RxJava map function that casts a parameter HashMap and turns it into a String
 * through RequestParams2.toQueryString; RequestParams2.asQueryString maps with it.
 */
package com.pridelix.broadband.module.net;

import java.util.HashMap;

import rx.functions.Func1;

final class QueryStringFunc implements Func1 {
    private final static QueryStringFunc INSTANCE = new QueryStringFunc();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private QueryStringFunc() {

    }

    @Override
    public Object call(Object stringObjectHashMap) {
        return RequestParams2.toQueryString((HashMap) stringObjectHashMap);
    }
}
