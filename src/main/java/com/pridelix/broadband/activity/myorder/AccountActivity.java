/*
 * Basic-information screen: it adds AccountFragment through addFragment and titles the top bar
 * 基本信息, and the fragment handles the content.
 */
package com.pridelix.broadband.activity.myorder;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.myorder.AccountFragment;

/**
 * 功能描述 ：基本信息Activity
 */
public class AccountActivity extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new AccountFragment());
        setTopBarTitleText("基本信息");

    }
}
