/*
 * Appointment list screen: AppointListFragment is added through MyBaseActivity's addFragment, and
 * the top bar title is set to 我的预约.
 */
package com.pridelix.broadband.activity.myorder;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.myorder.AppointListFragment;

/**
 * 功能描述：我的预约
 */
public class AppointListActivity extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new AppointListFragment());
        setTopBarTitleText("我的预约");
    }
}
