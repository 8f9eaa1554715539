/*
 * Broadband password change screen: it adds ChangePasswordFragment through addFragment and titles
 * the top bar 修改宽带密码, and the fragment holds the form.
 */
package com.pridelix.broadband.activity.myorder;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.myorder.ChangePasswordFragment;

/**
 * 功能描述 ：宽带账号密码
 */
public class ChangePasswordActivity extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new ChangePasswordFragment());
        setTopBarTitleText("修改宽带密码");

    }
}
