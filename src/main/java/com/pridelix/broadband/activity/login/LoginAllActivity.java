/*
 * Same setup as LoginActivity: LoginFragment is added through addFragment and hideTopBar is then
 * called, with no top bar title set.
 */
package com.pridelix.broadband.activity.login;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.login.LoginFragment;

/**
 * 功能描述：登录注册页面
 */
public class LoginAllActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addFragment(new LoginFragment());
        hideTopBar();
    }

}
