/*
 * Shows the broadband speed test screen: on creation it hands the content area to a
 * BroadbandMeasure2Fragment through the base class and sets the top bar title.
 */
package com.pridelix.broadband.activity.homepage.broadbandmeasure;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.homepage.broadbandmeasure.BroadbandMeasure2Fragment;

/**
 * <p/>
 * ClassName：BroadbandMeasureActivity
 * <p/>
 * Description：宽带测速 界面
 */
public class BroadbandMeasureActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new BroadbandMeasure2Fragment());
        setTopBarTitleText("宽带测速");
    }

}
