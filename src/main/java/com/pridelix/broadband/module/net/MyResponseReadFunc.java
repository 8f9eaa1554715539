/*
 * A single shared RxJava map function that casts each item to MyResponse and emits whatever
 * VmsApiClient.read returns for it, instead of unwrap.
 */
package com.pridelix.broadband.module.net;

import com.pridelix.broadband.module.entities.MyResponse;

import rx.functions.Func1;

final class MyResponseReadFunc implements Func1 {
	private final static MyResponseReadFunc INSTANCE = new MyResponseReadFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private MyResponseReadFunc() {
	}

	@Override
	public Object call(Object myResponse) {
		return VmsApiClient.read((MyResponse) myResponse);
	}
}
