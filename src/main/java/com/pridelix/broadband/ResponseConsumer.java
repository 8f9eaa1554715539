package com.pridelix.broadband;

import com.pridelix.broadband.module.entities.MyResponse;

import rx.functions.Action1;

/**
 * Forwards each response to NetUserApp.onServerTime, together with the owning app instance captured
 * at creation.
 */
final class ResponseConsumer implements Action1<MyResponse<Object>> {

    private final NetUserApp owner;

    private ResponseConsumer(NetUserApp owner) {
        super();
        this.owner = owner;
    }

    public static Action1<MyResponse<Object>> of(NetUserApp owner) {
        return new ResponseConsumer(owner);
    }

    @Override
    public void call(MyResponse<Object> response) {
        this.owner.onServerTime(response);
    }
}
