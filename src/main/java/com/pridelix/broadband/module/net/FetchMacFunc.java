/*
 * A single shared RxJava map function that casts each raw message to String and returns
 * VmsApiClient.parsePmcOrderResult of it.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class FetchMacFunc implements Func1 {
	private final static FetchMacFunc INSTANCE = new FetchMacFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private FetchMacFunc() {
	}

	@Override
	public Object call(Object rawTextMessage) {
		return VmsApiClient.parsePmcOrderResult((String) rawTextMessage);
	}
}
