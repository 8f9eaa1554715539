/*
 * A single shared RxJava map function that casts each raw message to String and returns
 * VmsApiClient.parseAreaList of it.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class FetchSpeedFunc implements Func1 {
	private final static FetchSpeedFunc INSTANCE = new FetchSpeedFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private FetchSpeedFunc() {
	}

	@Override
	public Object call(Object rawTextMessage) {
		return VmsApiClient.parseAreaList((String) rawTextMessage);
	}
}
