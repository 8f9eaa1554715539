/*
 * An Action0 bound to one MessageRepository that calls its resetToWelcome; it takes no argument,
 * so it suits Rx callbacks that carry none.
 */
package com.pridelix.broadband.api;

import rx.functions.Action0;

final class VoidAction implements Action0 {
    private final MessageRepository owner;

    private VoidAction(MessageRepository owner) {
        this.owner = owner;
    }

    public static Action0 of(MessageRepository owner) {
        return new VoidAction(owner);
    }

    @Override
    public void call() {
        owner.resetToWelcome();
    }
}
