package com.pridelix.broadband.fragment.login;

import android.view.View;

import com.pridelix.broadband.view.ThrottledClickListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class LoginFragment$4 extends ThrottledClickListener {

	final LoginFragment fragment;

	LoginFragment$4(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
        String mobile = fragment.etLoginPhone.getText().toString();
        // The button is disabled before sending so repeated taps cannot request several codes.
        // LoginFragment$4$1 enables it again.
        fragment.tvSmsCode.setEnabled(false);
        fragment.showLoading();
        fragment.destroySubscriptions.add(fragment.userService.sendResetCode(mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoginFragment$4$1(this)));
	}
}
