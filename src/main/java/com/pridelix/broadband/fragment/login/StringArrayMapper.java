package com.pridelix.broadband.fragment.login;

import rx.functions.Func1;

/**
 * A stateless singleton that forwards a String[] to GetForgetPasswordFragment.signCodeParams. Any
 * other input type fails the cast.
 */
final class StringArrayMapper implements Func1 {

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private StringArrayMapper() {
	}

	@Override
	public Object call(Object obj) {
		return GetForgetPasswordFragment.signCodeParams((String[]) obj);
	}

	private static final StringArrayMapper INSTANCE = new StringArrayMapper();
}
