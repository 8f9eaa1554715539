package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.router.listener.OnEncryptionSelectedListener;

/**
 * Forwards the chosen encryption string unchanged to setEncryption on the listener given at
 * creation.
 */
final class WifiSsidCallback implements OnEncryptionSelectedListener {
    public static OnEncryptionSelectedListener create(WifiSettingActivity.WifiEncrytionOnClickListener activity) {
        return new WifiSsidCallback(activity);
    }

    private final WifiSettingActivity.WifiEncrytionOnClickListener activity;

    private WifiSsidCallback(WifiSettingActivity.WifiEncrytionOnClickListener owner) {
        activity = owner;
    }

    @Override
    public void onEncryptionSelected(String et) {
        WifiSettingActivity.WifiEncrytionOnClickListener.setEncryption(activity, et);
    }
}
