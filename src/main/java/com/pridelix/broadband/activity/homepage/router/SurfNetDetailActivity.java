/*
 * Shows one online user's details in a SurfNetDetailFragment, titled from the SurfNetInfoItem
 * passed as NET_DETAIL.
 */
package com.pridelix.broadband.activity.homepage.router;

import android.os.Bundle;
import android.text.TextUtils;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.homepage.router.SurfNetDetailFragment;
import com.pridelix.broadband.module.entities.SurfNetInfoItem;

/**
 * <p/>
 * ClassName：SurfNetDetailActivity
 * <p/>
 * Description：上网用户详情 界面
 */
public class SurfNetDetailActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new SurfNetDetailFragment());
        String alias = ((SurfNetInfoItem)getIntentExtras().get("NET_DETAIL")).alias;
        // The alias wins when set; an empty or null alias falls back to the item's name, so an
        // item without an alias is titled by name.
        if(TextUtils.isEmpty(alias)){
            setTopBarTitleText(((SurfNetInfoItem)getIntentExtras().get("NET_DETAIL")).name);
        }else{
            setTopBarTitleText(alias);
        }

    }

}
