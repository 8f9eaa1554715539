/*
 * Hosts the router status screen in a RouterStatusFragment, added through the base class's
 * addFragment, and titles the top bar with the router status label.
 */
package com.pridelix.broadband.activity.homepage.router;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.homepage.router.RouterStatusFragment;

/**
 * <p/>
 * ClassName：RouterStatusActivity
 * <p/>
 * Description：路由状态 界面
 */
public class RouterStatusActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new RouterStatusFragment());
        setTopBarTitleText("路由状态");
    }

}
