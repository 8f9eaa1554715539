/*
 * Single shared mapper applied after the zip in fetchRouterStatus; unwrap returns the same
 * RouterStatusInfo, so each value passes through unchanged and is only recast.
 */
package com.pridelix.broadband.router;

import com.pridelix.broadband.module.entities.RouterStatusInfo;

import rx.functions.Func1;

final class RouterStatusIdentity implements Func1 {

	private static final RouterStatusIdentity INSTANCE = new RouterStatusIdentity();

	private RouterStatusIdentity() {
	}

	public static Func1 instance() {
		return INSTANCE;
	}

	@Override
	public Object call(Object o) {
		RouterStatusInfo routerStatusInfo = (RouterStatusInfo) o;
		return RouterStatusLoader.unwrap(routerStatusInfo);
	}
}
