/*
 * About screen: AboutFragment is added through MyBaseActivity's addFragment, and the top bar title
 * is set to 关于.
 */
package com.pridelix.broadband.activity.myorder;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.myorder.AboutFragment;

/**
 * 功能描述：关于
 */
public class AboutActivity extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new AboutFragment());
        setTopBarTitleText("关于");

    }
}
