/*
 * An RxJava error callback that sends each failure to the owner's onVmsTimeError method. of()
 * builds a fresh instance per owner, and no state is shared.
 */
package com.pridelix.broadband;

import rx.functions.Action1;

/**
 * Routes errors to NetUserApp.onVmsTimeError, with the owner given to of().
 */
final class ErrorHandler implements Action1<Throwable> {

    private final NetUserApp owner;

    private ErrorHandler(NetUserApp owner) {
        super();
        this.owner = owner;
    }

    public static Action1<Throwable> of(NetUserApp owner) {
        return new ErrorHandler(owner);
    }

    @Override
    public void call(Throwable throwable) {
        this.owner.onVmsTimeError(throwable);
    }
}
