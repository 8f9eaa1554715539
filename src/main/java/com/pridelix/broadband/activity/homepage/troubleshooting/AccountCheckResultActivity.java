/*
 * Shows the result of an account check in an AccountCheckResultFragment, added through the base
 * class's addFragment, and titles the top bar with the check result label.
 */
package com.pridelix.broadband.activity.homepage.troubleshooting;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.homepage.troubleshooting.AccountCheckResultFragment;

/**
 * <p/>
 * ClassName：AccountCheckResultActivity
 * <p/>
 * Description：账户检测结果 界面
 */
public class AccountCheckResultActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new AccountCheckResultFragment());
        setTopBarTitleText("检测结果");
    }

}
