/*
 * Stateless singleton Rx Func1 that casts each emitted value to String and parses it with
 * VmsApiClient.parseTroubleCategoryList into a TroubleCategory list.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class TroubleCategoryListMapper implements Func1 {
    private static final TroubleCategoryListMapper instance = new TroubleCategoryListMapper();

    private TroubleCategoryListMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return VmsApiClient.parseTroubleCategoryList((String) o);
    }
}
