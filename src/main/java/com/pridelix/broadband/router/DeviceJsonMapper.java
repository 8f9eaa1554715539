package com.pridelix.broadband.router;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Sends the built params through sendTypedRequest to setMacLimit2; used by addSpeedLimitRule.
 */
final class DeviceJsonMapper implements Func1 {

	private static final DeviceJsonMapper INSTANCE = new DeviceJsonMapper();

	private DeviceJsonMapper() {
	}

	public static Func1 instance() {
		return INSTANCE;
	}

	@Override
	public Object call(Object o) {
		JSONObject result = (JSONObject) o;
		return SurfNetRouteApi.sendTypedRequest(result);
	}
}
