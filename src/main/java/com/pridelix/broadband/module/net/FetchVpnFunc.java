/*
 * A single shared RxJava map function that casts each raw message to String and returns
 * VmsApiClient.parseCommunityList of it.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class FetchVpnFunc implements Func1 {
	private final static FetchVpnFunc INSTANCE = new FetchVpnFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private FetchVpnFunc() {
	}

	@Override
	public Object call(Object rawTextMessage) {
		return VmsApiClient.parseCommunityList((String) rawTextMessage);
	}
}
