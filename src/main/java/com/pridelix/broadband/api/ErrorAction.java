package com.pridelix.broadband.api;

import rx.functions.Action1;

/**
 * Passes a stream error to the owner's handleLoadError; the argument must be a Throwable.
 */
final class ErrorAction implements Action1 {
    private final MessageRepository owner;

    private ErrorAction(MessageRepository owner) {
        this.owner = owner;
    }

    public static Action1 of(MessageRepository owner) {
        return new ErrorAction(owner);
    }

    @Override
    public void call(Object throwable) {
        owner.handleLoadError((Throwable) throwable);
    }
}
