/*
 * Hosts the order confirmation screen in a ComfirmOrderFragment and titles it with the package
 * name.
 */
package com.pridelix.broadband.activity.homepage.broadbandpackage;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.homepage.broadbandpackage.ComfirmOrderFragment;
import com.pridelix.broadband.module.entities.BroadbandInfo;

/**
 * <p/>
 * ClassName：ComfirmOrderActivity
 * <p/>
 * Description：确认订单 界面
 */
public class ComfirmOrderActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new ComfirmOrderFragment());
        // The launching intent must carry a BroadbandInfo under COMFIRM_DATA; its name field
        // becomes the title.
        setTopBarTitleText(((BroadbandInfo) getIntentExtras().get("COMFIRM_DATA")).name);
    }

}
