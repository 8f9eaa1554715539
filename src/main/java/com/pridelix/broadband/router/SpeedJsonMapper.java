package com.pridelix.broadband.router;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Sends the built params through sendLimitRequest to removeMacBlack2; used by addDevice.
 */
final class SpeedJsonMapper implements Func1 {

	private static final SpeedJsonMapper INSTANCE = new SpeedJsonMapper();

	private SpeedJsonMapper() {
	}

	public static Func1 instance() {
		return INSTANCE;
	}

	@Override
	public Object call(Object o) {
		JSONObject result = (JSONObject) o;
		return SurfNetRouteApi.sendLimitRequest(result);
	}
}
