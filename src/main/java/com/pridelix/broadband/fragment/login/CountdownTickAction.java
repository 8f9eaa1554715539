package com.pridelix.broadband.fragment.login;

import rx.functions.Action1;

/**
 * Passes each Long tick to GetForgetPasswordFragment.access$4900. It holds its fragment, so each
 * fragment needs its own instance.
 */
final class CountdownTickAction implements Action1 {

	public static Action1 create(GetForgetPasswordFragment fragment) {
		return new CountdownTickAction(fragment);
	}

	private CountdownTickAction(GetForgetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void call(Object obj) {
		GetForgetPasswordFragment.access$4900(fragment, (Long) obj);
	}

	private final GetForgetPasswordFragment fragment;
}
