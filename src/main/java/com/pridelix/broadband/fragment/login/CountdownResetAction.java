package com.pridelix.broadband.fragment.login;

import rx.functions.Action1;

/**
 * Passes each Long tick to GetForgetPasswordFragment.access$5900. It holds its fragment, so each
 * fragment needs its own instance.
 */
final class CountdownResetAction implements Action1 {

	public static Action1 create(GetForgetPasswordFragment fragment) {
		return new CountdownResetAction(fragment);
	}

	private CountdownResetAction(GetForgetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void call(Object obj) {
		GetForgetPasswordFragment.access$5900(fragment, (Long) obj);
	}

	private final GetForgetPasswordFragment fragment;
}
