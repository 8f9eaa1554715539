/*
 * Broadband account picker: it adds ChooseBroadbandFragment through addFragment and sets the top
 * bar title to 选择宽带账号, and the fragment holds the selection logic.
 */
package com.pridelix.broadband.activity.myorder;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.myorder.ChooseBroadbandFragment;

/**
 * 功能描述：选择宽带页面
 */
public class ChooseBroadbanndActivity extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new ChooseBroadbandFragment());
        setTopBarTitleText("选择宽带账号");

    }
}
