package com.pridelix.broadband.router;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Sends the built params through sendDeviceRequest to setAlias2; used by renameDevice.
 */
final class TypedJsonMapper implements Func1 {

	private static final TypedJsonMapper INSTANCE = new TypedJsonMapper();

	private TypedJsonMapper() {
	}

	public static Func1 instance() {
		return INSTANCE;
	}

	@Override
	public Object call(Object o) {
		JSONObject result = (JSONObject) o;
		return SurfNetRouteApi.sendDeviceRequest(result);
	}
}
