/*
 * A single shared RxJava map function that casts each raw message to String and returns
 * VmsApiClient.parseReplyProgressInfo of it.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class FetchDeviceFunc implements Func1 {
	private final static FetchDeviceFunc INSTANCE = new FetchDeviceFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private FetchDeviceFunc() {
	}

	@Override
	public Object call(Object rawTextMessage) {
		return VmsApiClient.parseReplyProgressInfo((String) rawTextMessage);
	}
}
