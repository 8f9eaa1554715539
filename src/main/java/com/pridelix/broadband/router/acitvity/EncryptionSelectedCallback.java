/*
 * Adapts the encryption picker's OnEncryptionSelectedListener to the Wi-Fi setting screen's
 * EncryptionClickListener. Because the constructor is private, create is the only way to get an
 * instance.
 */
package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.router.dialog.OnEncryptionSelectedListener;

/**
 * Forwards the chosen encryption string unchanged to setEncryption on the listener given at
 * creation.
 */
final class EncryptionSelectedCallback implements OnEncryptionSelectedListener {
    public static OnEncryptionSelectedListener create(WifiSettingActivity.EncryptionClickListener activity) {
        return new EncryptionSelectedCallback(activity);
    }

    /**
     * Fixed at construction; every onEncryptionSelected call goes to this one listener.
     */
    private final WifiSettingActivity.EncryptionClickListener activity;

    private EncryptionSelectedCallback(WifiSettingActivity.EncryptionClickListener owner) {
        activity = owner;
    }

    @Override
    public void onEncryptionSelected(String et) {
        activity.setEncryption(et);
    }
}
