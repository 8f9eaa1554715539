/*
 * A single shared RxJava map function that casts each raw message to String and returns
 * VmsApiClient.parseAboutInfo of it.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class FetchWifiFunc implements Func1 {
	private final static FetchWifiFunc INSTANCE = new FetchWifiFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private FetchWifiFunc() {
	}

	@Override
	public Object call(Object rawTextMessage) {
		return VmsApiClient.parseAboutInfo((String) rawTextMessage);
	}
}
