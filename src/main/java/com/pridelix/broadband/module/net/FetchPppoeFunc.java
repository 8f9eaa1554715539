/*
 * A single shared RxJava map function that casts each raw message to String and returns
 * VmsApiClient.parseAreaCommunityInfo of it.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class FetchPppoeFunc implements Func1 {
	private final static FetchPppoeFunc INSTANCE = new FetchPppoeFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private FetchPppoeFunc() {
	}

	@Override
	public Object call(Object rawTextMessage) {
		return VmsApiClient.parseAreaCommunityInfo((String) rawTextMessage);
	}
}
