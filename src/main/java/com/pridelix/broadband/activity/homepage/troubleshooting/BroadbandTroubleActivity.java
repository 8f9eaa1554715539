/*
 * Hosts fault diagnosis in a BroadbandTroubleFragment and takes over the back key: while the
 * fragment's smart diagnosis is running, back stops and resets it instead of leaving.
 */
package com.pridelix.broadband.activity.homepage.troubleshooting;

import android.os.Bundle;
import android.view.KeyEvent;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.homepage.troubleshooting.BroadbandTroubleFragment;

/**
 * <p/>
 * ClassName：BroadbandTroubleActivity
 * <p/>
 * Description：宽带故障诊断 界面
 */
public class BroadbandTroubleActivity extends MyBaseActivity {

    /**
     * Kept so onKeyDown can read and clear the fragment's smartRunning flag directly.
     */
    BroadbandTroubleFragment troubleFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        troubleFragment = new BroadbandTroubleFragment();
        addFragment(troubleFragment);
        setTopBarTitleText("故障诊断");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Clearing smartRunning before resetDiagnose means a second back press, with
                // nothing running, reaches finishThis.
                if(troubleFragment.smartRunning) {
                    troubleFragment.smartRunning = false;
                    troubleFragment.resetDiagnose();
                    
                }else{
                    finishThis();
                }
                break;
            default:
                // Every key other than back gets the default handling.
                return super.onKeyDown(keyCode, event);
        }
        return false;

    }
}
