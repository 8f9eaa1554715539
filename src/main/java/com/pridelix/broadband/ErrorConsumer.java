/*
 * An RxJava error callback tied to one app object. of() creates a new wrapper each time, and the
 * wrapper keeps no state besides that owner.
 */
package com.pridelix.broadband;

import rx.functions.Action1;

/**
 * Forwards errors to NetUserApp.onServerTimeError, passing the owner captured at construction.
 */
final class ErrorConsumer implements Action1<Throwable> {

    private final NetUserApp owner;

    private ErrorConsumer(NetUserApp owner) {
        super();
        this.owner = owner;
    }

    public static Action1<Throwable> of(NetUserApp owner) {
        return new ErrorConsumer(owner);
    }

    @Override
    public void call(Throwable throwable) {
        this.owner.onServerTimeError(throwable);
    }
}
