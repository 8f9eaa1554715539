/*
 * Stateless singleton Rx Func1 that casts each emitted value to String and parses it with
 * VmsApiClient.parseHasNewReply into a HasNewHandleProgressInfo.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class HasNewHandleProgressMapper implements Func1 {
    private static final HasNewHandleProgressMapper instance = new HasNewHandleProgressMapper();

    private HasNewHandleProgressMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return VmsApiClient.parseHasNewReply((String) o);
    }
}
