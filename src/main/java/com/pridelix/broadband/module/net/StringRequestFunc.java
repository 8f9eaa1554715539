package com.pridelix.broadband.module.net;

import rx.functions.Func1;

/**
 * Stateless, so one shared instance serves every stream; the input must be a String.
 */
final class StringRequestFunc implements Func1 {
	private final static StringRequestFunc INSTANCE = new StringRequestFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private StringRequestFunc() {
	}

	@Override
	public Object call(Object rawTextMessage) {
		return VmsApiClient.parseUserServiceDataList((String) rawTextMessage);
	}
}
