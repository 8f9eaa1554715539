/*
 * Shared stateless mapper used by fetchLimits: each RouteReturnInfo response maps to its own
 * macList field through SurfNetRouteApi.extractRoutes, so a null field yields null.
 */
package com.pridelix.broadband.router;

import com.pridelix.broadband.module.entities.RouteReturnInfo;

import rx.functions.Func1;

final class RouteReturnExtractor implements Func1 {

	private static final RouteReturnExtractor INSTANCE = new RouteReturnExtractor();

	private RouteReturnExtractor() {
	}

	public static Func1 instance() {
		return INSTANCE;
	}

	@Override
	public Object call(Object o) {
		RouteReturnInfo result = (RouteReturnInfo) o;
		return SurfNetRouteApi.extractRoutes(result);
	}
}
