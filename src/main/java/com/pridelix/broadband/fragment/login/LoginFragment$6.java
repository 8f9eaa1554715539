package com.pridelix.broadband.fragment.login;

import android.content.Intent;
import android.view.View;

import com.pridelix.broadband.activity.homepage.broadbandpackage.BroadbandPackageActivity;
import com.pridelix.broadband.view.ThrottledClickListener;

class LoginFragment$6 extends ThrottledClickListener {

	final LoginFragment fragment;

	LoginFragment$6(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		// Opens the broadband package screen and closes login without calling setLoginResult.
		Intent inn = new Intent(fragment.getActivity(), BroadbandPackageActivity.class);
		fragment.startActivity(inn);
		fragment.finishThis();
	}
}
