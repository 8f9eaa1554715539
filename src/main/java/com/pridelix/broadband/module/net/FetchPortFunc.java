/*
 * A single shared RxJava map function that casts each raw message to String and returns
 * VmsApiClient.parseOrderDetail of it.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class FetchPortFunc implements Func1 {
	private final static FetchPortFunc INSTANCE = new FetchPortFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private FetchPortFunc() {
	}

	@Override
	public Object call(Object rawTextMessage) {
		return VmsApiClient.parseOrderDetail((String) rawTextMessage);
	}
}
