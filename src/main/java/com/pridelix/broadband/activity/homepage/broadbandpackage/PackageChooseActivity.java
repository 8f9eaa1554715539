/*
 * Shows package choice in a PackageChooseFragment, titled by the broadbandName extra, and stays
 * open until a local "finish" broadcast reaches its FinishReceiver. The receiver is registered in
 * onCreate and removed in onDestroy.
 */
package com.pridelix.broadband.activity.homepage.broadbandpackage;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.homepage.broadbandpackage.PackageChooseFragment;

/**
 * <p/>
 * ClassName：PackageChooseActivity
 * <p/>
 * Description：宽带套餐选择 界面
 */
public class PackageChooseActivity extends MyBaseActivity {

    /**
     * Built at field initialisation with this activity, so the same receiver instance is used to
     * register and to unregister.
     */
    private BroadcastReceiver finishReceiver = new FinishReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new PackageChooseFragment());
        // A booking or order made from this package sends "finish", which closes this screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("finish"));
        // The launching intent must carry a broadbandName extra.
        setTopBarTitleText(getIntentExtras().get("broadbandName").toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
    }

}
