/*
 * A stateless singleton that forwards a String to GetForgetPasswordFragment.mapStringResult. Any
 * other input type fails the cast.
 */
package com.pridelix.broadband.fragment.login;

import rx.functions.Func1;

final class StringResultMapper implements Func1 {

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private StringResultMapper() {
	}

	@Override
	public Object call(Object obj) {
		return GetForgetPasswordFragment.mapStringResult((String) obj);
	}

	private static final StringResultMapper INSTANCE = new StringResultMapper();
}
