/*
 * Publishes each emitted list through AreaApi.setAreas, so the last list from a getAreas stream
 * ends up in areas.
 */
package com.pridelix.broadband.api;

import java.util.ArrayList;

import rx.functions.Action1;

final class AreaSaveAction implements Action1 {
    private final AreaApi api;

    private AreaSaveAction(AreaApi api) {
        this.api = api;
    }

    public static Action1 of(AreaApi api) {
        return new AreaSaveAction(api);
    }

    @Override
    public void call(Object value) {
        api.setAreas((ArrayList) value);
    }
}
