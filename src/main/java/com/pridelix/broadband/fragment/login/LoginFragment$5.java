package com.pridelix.broadband.fragment.login;

import android.view.View;

import com.pridelix.broadband.view.ThrottledClickListener;

class LoginFragment$5 extends ThrottledClickListener {

	final LoginFragment fragment;

	LoginFragment$5(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onViewClick(View v) {
		// 0 is View.VISIBLE. A visible phone row means SMS mode; otherwise password mode is used.
		if (fragment.llPhoneLayout.getVisibility() == 0) {
			fragment.loginWithSms();
		} else {
			fragment.loginWithPassword();
		}
	}
}
