/*
 * A stateless singleton that forwards a String to GetForgetPasswordFragment.mapString. Any other
 * input type fails the cast.
 */
package com.pridelix.broadband.fragment.login;

import rx.functions.Func1;

final class StringMapper implements Func1 {

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private StringMapper() {
	}

	@Override
	public Object call(Object obj) {
		return GetForgetPasswordFragment.mapString((String) obj);
	}

	private static final StringMapper INSTANCE = new StringMapper();
}
