package com.pridelix.broadband.fragment.login;

import rx.functions.Action1;

/**
 * Passes the countdown's last Long tick to GetForgetPasswordFragment.resetCodeButton. It holds its fragment, so each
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
		fragment.resetCodeButton((Long) obj);
	}

	private final GetForgetPasswordFragment fragment;
}
