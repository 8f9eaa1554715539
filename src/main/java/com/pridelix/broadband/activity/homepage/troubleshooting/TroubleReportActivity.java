/*
 * Screen that hosts TroubleReportFragment in the MyBaseActivity container; each onCreate adds a
 * new fragment instance and then sets the top-bar title.
 */
package com.pridelix.broadband.activity.homepage.troubleshooting;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.homepage.troubleshooting.TroubleReportFragment;

public class TroubleReportActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new TroubleReportFragment());
        setTopBarTitleText("");
    }
}
