/*
 * A single shared RxJava map function that casts each raw message to String and returns
 * VmsApiClient.parseOrderList of it.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class FetchDnsFunc implements Func1 {
	private final static FetchDnsFunc INSTANCE = new FetchDnsFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private FetchDnsFunc() {
	}

	@Override
	public Object call(Object rawTextMessage) {
		return VmsApiClient.parseOrderList((String) rawTextMessage);
	}
}
