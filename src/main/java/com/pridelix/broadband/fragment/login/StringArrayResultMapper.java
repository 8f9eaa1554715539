package com.pridelix.broadband.fragment.login;

import rx.functions.Func1;

/**
 * A stateless singleton that forwards a String[] to GetForgetPasswordFragment.access$5700. Any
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
		return GetForgetPasswordFragment.access$5700((String[]) obj);
	}

	private static final StringArrayResultMapper INSTANCE = new StringArrayResultMapper();
}
