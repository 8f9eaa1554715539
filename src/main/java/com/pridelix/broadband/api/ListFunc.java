package com.pridelix.broadband.api;

import java.util.ArrayList;

import rx.functions.Func1;

/**
 * Holds no state, so one shared instance serves every stream; passes a list to
 * MessageRepository.hasMessages.
 */
final class ListFunc implements Func1 {
    private static final ListFunc instance = new ListFunc();

    private ListFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object a) {
        return MessageRepository.hasMessages((ArrayList) a);
    }
}
