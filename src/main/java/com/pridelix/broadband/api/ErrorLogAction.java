package com.pridelix.broadband.api;

import rx.functions.Action1;

/**
 * Routes a stream error to the owner's handleSendError, while ErrorAction calls handleLoadError
 * instead.
 */
final class ErrorLogAction implements Action1 {
    private final MessageRepository owner;

    private ErrorLogAction(MessageRepository owner) {
        this.owner = owner;
    }

    public static Action1 of(MessageRepository owner) {
        return new ErrorLogAction(owner);
    }

    @Override
    public void call(Object throwable) {
        owner.handleSendError((Throwable) throwable);
    }
}
