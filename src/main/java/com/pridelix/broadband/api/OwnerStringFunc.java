package com.pridelix.broadband.api;

import rx.functions.Func1;

/**
 * Maps each String to the owner's fetchMessages result; other input types throw
 * ClassCastException.
 */
final class OwnerStringFunc implements Func1 {
    private final MessageRepository owner;

    private OwnerStringFunc(MessageRepository owner) {
        this.owner = owner;
    }

    public static Func1 of(MessageRepository owner) {
        return new OwnerStringFunc(owner);
    }

    @Override
    public Object call(Object a) {
        return owner.fetchMessages((String) a);
    }
}
