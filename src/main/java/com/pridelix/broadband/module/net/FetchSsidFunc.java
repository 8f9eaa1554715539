/*
 * A single shared RxJava map function that casts each raw message to String and returns
 * VmsApiClient.parseAppointmentId of it.
 */
package com.pridelix.broadband.module.net;

import rx.functions.Func1;

final class FetchSsidFunc implements Func1 {
	private final static FetchSsidFunc INSTANCE = new FetchSsidFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private FetchSsidFunc() {
	}

	@Override
	public Object call(Object rawTextMessage) {
		return VmsApiClient.parseAppointmentId((String) rawTextMessage);
	}
}
