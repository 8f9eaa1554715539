package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.router.dialog.OnEncryptionSelectedListener;

/**
 * Forwards the chosen encryption string unchanged to setEncryption on the listener given at
 * creation.
 */
final class WifiSsidCallback implements OnEncryptionSelectedListener {
    public static OnEncryptionSelectedListener create(WifiSettingActivity.EncryptionClickListener activity) {
        return new WifiSsidCallback(activity);
    }

    private final WifiSettingActivity.EncryptionClickListener activity;

    private WifiSsidCallback(WifiSettingActivity.EncryptionClickListener owner) {
        activity = owner;
    }

    @Override
    public void onEncryptionSelected(String et) {
        activity.setEncryption(et);
    }
}
