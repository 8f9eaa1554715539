/*
 * A single shared RxJava map function that casts each raw message to String and returns
 * VmsApiClient.parseCommunicateDataList of it.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class FetchStatusFunc implements Func1 {
	private final static FetchStatusFunc INSTANCE = new FetchStatusFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private FetchStatusFunc() {
	}

	@Override
	public Object call(Object rawTextMessage) {
		return VmsApiClient.parseCommunicateDataList((String) rawTextMessage);
	}
}
