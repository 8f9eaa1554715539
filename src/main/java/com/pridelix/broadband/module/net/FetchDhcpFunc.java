/*
 * A single shared RxJava map function that casts each raw message to String and returns
 * VmsApiClient.parseBroadbandInfo of it.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class FetchDhcpFunc implements Func1 {
	private final static FetchDhcpFunc INSTANCE = new FetchDhcpFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private FetchDhcpFunc() {
	}

	@Override
	public Object call(Object rawTextMessage) {
		return VmsApiClient.parseBroadbandInfo((String) rawTextMessage);
	}
}
