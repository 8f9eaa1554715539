/*
 * A single shared RxJava map function that casts each raw message to String and returns
 * VmsApiClient.parseTokenInfo of it.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class FetchClientsFunc implements Func1 {
	private final static FetchClientsFunc INSTANCE = new FetchClientsFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private FetchClientsFunc() {
	}

	@Override
	public Object call(Object rawTextMessage) {
		return VmsApiClient.parseTokenInfo((String) rawTextMessage);
	}
}
