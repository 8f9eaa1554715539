/*
 * A single shared RxJava map function that casts each raw message to String and returns
 * VmsApiClient.parseBroadbandList of it.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class FetchUpgradeFunc implements Func1 {
	private final static FetchUpgradeFunc INSTANCE = new FetchUpgradeFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private FetchUpgradeFunc() {
	}

	@Override
	public Object call(Object rawTextMessage) {
		return VmsApiClient.parseBroadbandList((String) rawTextMessage);
	}
}
