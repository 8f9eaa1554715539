/*
 * A single shared RxJava map function that casts each item to MyResponse and emits whatever
 * VmsApiClient.unwrap returns for it.
 */
package com.pridelix.broadband.module.net;

import com.pridelix.broadband.module.entities.MyResponse;

import rx.functions.Func1;

final class MyResponseFunc implements Func1 {
	private final static MyResponseFunc INSTANCE = new MyResponseFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private MyResponseFunc() {
	}

	@Override
	public Object call(Object myResponse) {
		return VmsApiClient.unwrap((MyResponse) myResponse);
	}
}
