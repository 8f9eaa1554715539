/*
 * A single shared RxJava map function that casts each raw message to String and parses it with
 * VmsApiClient.parsePersonalOrderList; a non-String item throws ClassCastException.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class FetchChannelFunc implements Func1 {
    private final static FetchChannelFunc INSTANCE = new FetchChannelFunc();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private FetchChannelFunc() {

    }

    @Override
    public Object call(Object rawTextMessage) {
        return VmsApiClient.parsePersonalOrderList((String) rawTextMessage);
    }
}
