/*
 * Broadband account detail screen: it adds AccountDetailFragment through addFragment and sets the
 * top bar title to 宽带账号.
 */
package com.pridelix.broadband.activity.myorder;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.myorder.AccountDetailFragment;

/**
 * 功能描述：账号详情Activity
 */
public class AccountDetailActivity extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new AccountDetailFragment());
        setTopBarTitleText("宽带账号");

    }
}
