/*
 * A single shared RxJava map function that casts each raw message to String and returns
 * VmsApiClient.parseUserMsgInfo of it.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class FetchLogFunc implements Func1 {
	private final static FetchLogFunc INSTANCE = new FetchLogFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private FetchLogFunc() {
	}

	@Override
	public Object call(Object rawTextMessage) {
		return VmsApiClient.parseUserMsgInfo((String) rawTextMessage);
	}
}
