package com.pridelix.broadband.fragment.login;

import rx.functions.Action1;

/**
 * Passes each Long countdown tick to the given LoginFragment$4$1, which updates tvSmsCode.
 */
final class SmsCountdownTickAction implements Action1 {

	public static Action1 create(LoginFragment$4$1 holder) {
		return new SmsCountdownTickAction(holder);
	}

	private SmsCountdownTickAction(LoginFragment$4$1 holder) {
		this.holder = holder;
	}

	@Override
	public void call(Object obj) {
		holder.updateCountdown((Long) obj);
	}

	private final LoginFragment$4$1 holder;
}
