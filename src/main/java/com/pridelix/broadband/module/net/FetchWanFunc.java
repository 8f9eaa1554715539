/*
 * A single shared RxJava map function that casts each raw message to String and returns
 * VmsApiClient.parseVmsConfigInfo of it.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class FetchWanFunc implements Func1 {
	private final static FetchWanFunc INSTANCE = new FetchWanFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private FetchWanFunc() {
	}

	@Override
	public Object call(Object rawTextMessage) {
		return VmsApiClient.parseVmsConfigInfo((String) rawTextMessage);
	}
}
