package com.pridelix.broadband.fragment.login;

import android.view.View;

import com.pridelix.broadband.R;
import com.pridelix.broadband.view.ThrottledClickListener;

/**
 * Switches to account and password login, mirroring LoginFragment$2. Hiding llPhoneLayout sends
 * the login button to loginWithPassword.
 */
class LoginFragment$3 extends ThrottledClickListener {

	final LoginFragment fragment;

	LoginFragment$3(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		fragment.llLoginSwitch.setBackgroundResource(R.mipmap.bg_login_switch_right);
		fragment.tvLoginSms.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_light_blue));
		fragment.tvLoginBroadband.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_deep_white));
		fragment.etLoginUser.setVisibility(0);
		fragment.etLoginPassword.setVisibility(0);
		fragment.etLoginSms.setVisibility(8);
		fragment.llPhoneLayout.setVisibility(8);
	}
}
