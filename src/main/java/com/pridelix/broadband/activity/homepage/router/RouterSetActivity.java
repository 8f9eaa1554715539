/*
 * Hosts the router settings screen in a RouterSetFragment, added through the base class, and
 * titles the top bar with the router settings label.
 */
package com.pridelix.broadband.activity.homepage.router;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.homepage.router.RouterSetFragment;

/**
 * <p/>
 * ClassName：RouterSetActivity
 * <p/>
 * Description：路由设置 界面
 */
public class RouterSetActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new RouterSetFragment());
        setTopBarTitleText("路由设置");
    }

}
