/*
 * Shows the community screen with the top bar hidden and keeps its CommunityShowFragment in a
 * field so back presses can be handed to it.
 */
package com.pridelix.broadband.activity.homepage.broadbandpackage;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.homepage.broadbandpackage.CommunityShowFragment;

/**
 * <p/>
 * ClassName：CommunityShowActivity
 * <p/>
 * Description：社区展示 界面
 */
public class CommunityShowActivity extends MyBaseActivity {

    private CommunityShowFragment communityFragment = new CommunityShowFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(communityFragment);
        hideTopBar();
    }

    @Override
    public void onBackPressed() {
        // The default back handling is never called here, so handleBack alone decides whether
        // anything closes.
        communityFragment.handleBack();
    }
}
