package com.pridelix.broadband.fragment.login;

import rx.functions.Action1;

/**
 * Passes each Long countdown tick to the given LoginFragment.SmsCodeSubscriber, which updates tvSmsCode.
 */
final class SmsCountdownTickAction implements Action1 {

	public static Action1 create(LoginFragment.SmsCodeSubscriber holder) {
		return new SmsCountdownTickAction(holder);
	}

	private SmsCountdownTickAction(LoginFragment.SmsCodeSubscriber holder) {
		this.holder = holder;
	}

	@Override
	public void call(Object obj) {
		holder.updateCountdown((Long) obj);
	}

	private final LoginFragment.SmsCodeSubscriber holder;
}
