package com.pridelix.broadband.fragment.login;

import android.view.View;

import com.pridelix.broadband.view.ThrottledClickListener;

/**
 * The top bar back control closes the screen through finishThis without calling setLoginResult.
 */
class LoginFragment$1 extends ThrottledClickListener {

	final LoginFragment fragment;

	LoginFragment$1(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		fragment.finishThis();
	}
}
