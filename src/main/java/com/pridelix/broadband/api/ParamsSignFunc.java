/*
 * Stateless shared step in AreaApi's community paging that turns the name and page pairs into a
 * request string via AreaApi.signCommunityParams.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class ParamsSignFunc implements Func1 {
    private static final ParamsSignFunc instance = new ParamsSignFunc();

    private ParamsSignFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object a) {
        return AreaApi.signCommunityParams((String[]) a);
    }
}
