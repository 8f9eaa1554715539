/*
 * An RxJava map function that parses each raw text message into an instance of the class passed to
 * of, by casting the message to String and calling VmsApiClient.parseAs.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class ClassBoundFunc implements Func1 {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Func1 of(Class c) {
        return new ClassBoundFunc(c);
    }

    private final Class clazz;

    private ClassBoundFunc(Class c) {
        clazz = c;
    }

    @Override
    public Object call(Object rawTextMessage) {
        return VmsApiClient.parseAs(clazz, (String) rawTextMessage);
    }
}
