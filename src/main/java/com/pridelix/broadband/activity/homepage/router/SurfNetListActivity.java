/*
 * Lists who is currently online through a SurfNetListFragment, added via the base class, with the
 * matching "who is online" title in the top bar.
 */
package com.pridelix.broadband.activity.homepage.router;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.homepage.router.SurfNetListFragment;

/**
 * <p/>
 * ClassName：SurfNetListActivity
 * <p/>
 * Description：上网用户列表 界面
 */
public class SurfNetListActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new SurfNetListFragment());
        setTopBarTitleText("谁在上网");
    }

}
