/*
 * Hosts a MeasureMsgFragment for speed test details, adding it through the base class's
 * addFragment and giving the top bar the same speed test title as the measuring screen.
 */
package com.pridelix.broadband.activity.homepage.broadbandmeasure;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.homepage.broadbandmeasure.MeasureMsgFragment;

/**
 * <p/>
 * ClassName：MeasureMsgActivity
 * <p/>
 * Description：宽带测速信息 界面
 */
public class MeasureMsgActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new MeasureMsgFragment());
        setTopBarTitleText("宽带测速");
    }

}
