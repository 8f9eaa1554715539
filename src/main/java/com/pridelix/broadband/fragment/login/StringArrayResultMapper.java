package com.pridelix.broadband.fragment.login;

import rx.functions.Func1;

/**
 * A stateless singleton that forwards a String[] to GetForgetPasswordFragment.signResetParams. Any
 * other input type fails the cast.
 */
final class StringArrayResultMapper implements Func1 {

	public static Func1 getInstance() {
		return INSTANCE;
	}

	private StringArrayResultMapper() {
	}

	@Override
	public Object call(Object obj) {
		return GetForgetPasswordFragment.signResetParams((String[]) obj);
	}

	private static final StringArrayResultMapper INSTANCE = new StringArrayResultMapper();
}
