package com.pridelix.broadband.fragment.login;

import rx.functions.Action1;

/**
 * Passes each Long tick to GetForgetPasswordFragment.showCountdown. It holds its fragment, so each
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
		fragment.showCountdown((Long) obj);
	}

	private final GetForgetPasswordFragment fragment;
}
