package com.pridelix.broadband;

import com.pridelix.broadband.module.entities.MyResponse;

import rx.functions.Action1;

/**
 * Same shape as ResponseConsumer, but routes to NetUserApp.onVmsTime for the owning app.
 */
final class ResponseHandler implements Action1<MyResponse<Object>> {

    private final NetUserApp owner;

    private ResponseHandler(NetUserApp owner) {
        super();
        this.owner = owner;
    }

    public static Action1<MyResponse<Object>> of(NetUserApp owner) {
        return new ResponseHandler(owner);
    }

    @Override
    public void call(MyResponse<Object> response) {
        this.owner.onVmsTime(response);
    }
}
