/*
 * Stateless singleton Rx Func1 that casts each emitted value to String and parses it with
 * VmsApiClient.parseIndicatorList into an IndicatorInfo list.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class IndicatorListMapper implements Func1 {
    private static final IndicatorListMapper instance = new IndicatorListMapper();

    private IndicatorListMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return VmsApiClient.parseIndicatorList((String) o);
    }
}
