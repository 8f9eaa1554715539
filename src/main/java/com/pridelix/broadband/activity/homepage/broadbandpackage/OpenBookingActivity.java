/*
 * Hosts the new broadband installation booking form in an OpenBookingFragment, added through the
 * base class, and puts the matching booking title in the top bar.
 */
package com.pridelix.broadband.activity.homepage.broadbandpackage;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.homepage.broadbandpackage.OpenBookingFragment;

/**
 * <p/>
 * ClassName：OpenBookingActivity
 * <p/>
 * Description：宽带新装预约 界面
 */
public class OpenBookingActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new OpenBookingFragment());
        setTopBarTitleText("宽带新装预约");
    }

}
