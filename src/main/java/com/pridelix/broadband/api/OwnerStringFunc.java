package com.pridelix.broadband.api;

import com.pridelix.broadband.NetUserApp;

import rx.functions.Func1;

/**
 * Maps each item to the owner's fetchMessages result, fetched with the application context.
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
        return owner.fetchMessages(NetUserApp.getInstance());
    }
}
