package com.pridelix.broadband.router;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Sends the built params through sendSpeedRequest to addMacBlack2; used by addDeviceAlias.
 */
final class LimitJsonMapper implements Func1 {

	private static final LimitJsonMapper INSTANCE = new LimitJsonMapper();

	private LimitJsonMapper() {
	}

	public static Func1 instance() {
		return INSTANCE;
	}

	@Override
	public Object call(Object o) {
		JSONObject result = (JSONObject) o;
		return SurfNetRouteApi.sendSpeedRequest(result);
	}
}
