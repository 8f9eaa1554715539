/*
 * Login screen on MyBaseActivity: adds LoginFragment through addFragment, then calls hideTopBar
 * instead of setting a title as the sibling screens do.
 */
package com.pridelix.broadband.activity.login;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.login.LoginFragment;

public class LoginActivity extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new LoginFragment());
        hideTopBar();
    }
}
