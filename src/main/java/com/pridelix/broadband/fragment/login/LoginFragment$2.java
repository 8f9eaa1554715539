package com.pridelix.broadband.fragment.login;

import android.view.View;

import com.pridelix.broadband.R;
import com.pridelix.broadband.view.ThrottledClickListener;

/**
 * Switches to SMS login. 8 is View.GONE and 0 is View.VISIBLE. A visible llPhoneLayout is what
 * makes LoginFragment$5 choose loginWithSms.
 */
class LoginFragment$2 extends ThrottledClickListener {

	final LoginFragment fragment;

	LoginFragment$2(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		fragment.llLoginSwitch.setBackgroundResource(R.mipmap.bg_login_switch_left);
		fragment.tvLoginSms.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_deep_white));
		fragment.tvLoginBroadband.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_light_blue));
		fragment.etLoginUser.setVisibility(8);
		fragment.etLoginPassword.setVisibility(8);
		fragment.etLoginSms.setVisibility(0);
		fragment.llPhoneLayout.setVisibility(0);
	}
}
