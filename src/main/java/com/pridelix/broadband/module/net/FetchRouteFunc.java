/*
 * A single shared RxJava map function that casts each raw message to String and returns
 * VmsApiClient.parseOrderStatus of it.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class FetchRouteFunc implements Func1 {
	private final static FetchRouteFunc INSTANCE = new FetchRouteFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private FetchRouteFunc() {
	}

	@Override
	public Object call(Object rawTextMessage) {
		return VmsApiClient.parseOrderStatus((String) rawTextMessage);
	}
}
