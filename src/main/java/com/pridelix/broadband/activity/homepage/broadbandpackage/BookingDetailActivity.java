/*
 * Shows booking details in a BookingDetailFragment, titled from the EVALUATE_NAME extra, and
 * routes back presses through finishThis. Unless the launcher set IS_FINISH to true, leaving
 * starts MainActivity with the MAIN_CATIVITY_THREE flag before this screen closes.
 */
package com.pridelix.broadband.activity.homepage.broadbandpackage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pridelix.broadband.activity.MainActivity;
import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.homepage.broadbandpackage.BookingDetailFragment;

/**
 * <p/>
 * ClassName：BookingDetailActivity
 * <p/>
 * Description：预约详情 界面
 */
public class BookingDetailActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new BookingDetailFragment());
        // The EVALUATE_NAME extra must be present; an empty value keeps the default title.
        if (!TextUtils.isEmpty(getIntent().getExtras().get("EVALUATE_NAME").toString())) {
            setTopBarTitleText(getIntent().getExtras().get("EVALUATE_NAME").toString());
        }
    }

    @Override
    public void finishThis() {
        if (!getIntentExtras().getBoolean("IS_FINISH", false)) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            intent.putExtra("MAIN_CATIVITY_THREE", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishThis, so pressing back runs the same MainActivity redirect as
        // that method.
        finishThis();
    }
}
