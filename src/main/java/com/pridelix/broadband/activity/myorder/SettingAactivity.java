/*
 * Settings screen: it adds SettingFragment through MyBaseActivity's addFragment and sets the top
 * bar title to 设置, and the fragment holds the options.
 */
package com.pridelix.broadband.activity.myorder;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.myorder.SettingFragment;

/**
 * 功能描述：设置页面
 */
public class SettingAactivity extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new SettingFragment());
        setTopBarTitleText("设置");


    }

}
