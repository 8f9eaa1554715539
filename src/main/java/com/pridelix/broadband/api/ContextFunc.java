/*
 * Turns each emitted string into the result of MessageRepository.fetchMessagesSilently, called
 * with the Context captured at creation.
 */
package com.pridelix.broadband.api;

import android.content.Context;

import rx.functions.Func1;

final class ContextFunc implements Func1 {
    private final Context context;

    private ContextFunc(Context context) {
        this.context = context;
    }

    public static Func1 of(Context context) {
        return new ContextFunc(context);
    }

    @Override
    public Object call(Object a) {
        // Each item must be a String.
        return MessageRepository.fetchMessagesSilently(this.context, (String) a);
    }
}
