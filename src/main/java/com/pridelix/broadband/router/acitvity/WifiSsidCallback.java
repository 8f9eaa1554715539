package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.router.dialog.OnEncryptionSelectedListener;

/**
 * Forwards the chosen encryption string unchanged to setEncryption on the listener given at
 * creation.
 */
final class WifiSsidCallback implements OnEncryptionSelectedListener {
    public static OnEncryptionSelectedListener create(WifiSettingActivity$6 activity) {
        return new WifiSsidCallback(activity);
    }

    private final WifiSettingActivity$6 activity;

    private WifiSsidCallback(WifiSettingActivity$6 owner) {
        activity = owner;
    }

    @Override
    public void onEncryptionSelected(String et) {
        activity.setEncryption(et);
    }
}
