/*
 * A single shared RxJava map function that casts each raw message to String and returns
 * VmsApiClient.parsePersonalOrderInfo of it.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class FetchPasswordFunc implements Func1 {
	private final static FetchPasswordFunc INSTANCE = new FetchPasswordFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private FetchPasswordFunc() {
	}

	@Override
	public Object call(Object rawTextMessage) {
		return VmsApiClient.parsePersonalOrderInfo((String) rawTextMessage);
	}
}
