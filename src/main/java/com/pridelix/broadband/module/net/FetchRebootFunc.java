/*
 * A single shared RxJava map function that casts each raw message to String and returns
 * VmsApiClient.parseOrderId of it.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class FetchRebootFunc implements Func1 {
	private final static FetchRebootFunc INSTANCE = new FetchRebootFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private FetchRebootFunc() {
	}

	@Override
	public Object call(Object rawTextMessage) {
		return VmsApiClient.parseOrderId((String) rawTextMessage);
	}
}
