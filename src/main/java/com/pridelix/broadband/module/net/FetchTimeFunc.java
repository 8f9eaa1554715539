/*
 * A single shared RxJava map function that casts each raw message to String and returns
 * VmsApiClient.parseAccountStatus of it.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class FetchTimeFunc implements Func1 {
	private final static FetchTimeFunc INSTANCE = new FetchTimeFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private FetchTimeFunc() {
	}

	@Override
	public Object call(Object rawTextMessage) {
		return VmsApiClient.parseAccountStatus((String) rawTextMessage);
	}
}
