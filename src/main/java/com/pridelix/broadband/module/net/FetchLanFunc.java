/*
 * A single shared RxJava map function that casts each raw message to String and returns
 * VmsApiClient.parseProvinceList of it.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class FetchLanFunc implements Func1 {
	private final static FetchLanFunc INSTANCE = new FetchLanFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private FetchLanFunc() {
	}

	@Override
	public Object call(Object rawTextMessage) {
		return VmsApiClient.parseProvinceList((String) rawTextMessage);
	}
}
