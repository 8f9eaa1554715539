/*
 * Passes each loaded page to AreaApi.onCommunitiesLoaded; the refresh flag fixed at creation
 * decides whether the page replaces or extends the cached list.
 */
package com.pridelix.broadband.api;

import java.util.ArrayList;

import rx.functions.Action1;

final class AreaListAction implements Action1 {
    private final AreaApi api;
    private final boolean refresh;

    private AreaListAction(AreaApi api, boolean refresh) {
        this.api = api;
        this.refresh = refresh;
    }

    public static Action1 of(AreaApi api, boolean refresh) {
        return new AreaListAction(api, refresh);
    }

    @Override
    public void call(Object ss) {
        api.onCommunitiesLoaded(refresh, (ArrayList) ss);
    }
}
