/*
 * Hands each emitted list to the owning MessageRepository's addHistoryMessages; each instance is
 * bound to one repository, unlike the shared stateless functions.
 */
package com.pridelix.broadband.api;

import java.util.ArrayList;

import rx.functions.Action1;

final class ListAction implements Action1 {
    private final MessageRepository owner;

    private ListAction(MessageRepository owner) {
        this.owner = owner;
    }

    public static Action1 of(MessageRepository owner) {
        return new ListAction(owner);
    }

    @Override
    public void call(Object xs) {
        owner.addHistoryMessages((ArrayList) xs);
    }
}
