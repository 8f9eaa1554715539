/*
 * Adapts the period picker's OnPeriodSelectedListener to the Wi-Fi setting screen's
 * EffectivePeriodClickListener. Because the constructor is private, create is the only way to get
 * an instance.
 */
package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.router.dialog.OnPeriodSelectedListener;

/**
 * Forwards the selected period string unchanged to setEffectivePeriod on the listener given at
 * creation.
 */
final class EffectivePeriodSelectedCallback implements OnPeriodSelectedListener {
    public static OnPeriodSelectedListener create(WifiSettingActivity.EffectivePeriodClickListener activity) {
        return new EffectivePeriodSelectedCallback(activity);
    }

    /**
     * Fixed at construction; every onPeriodSelected call goes to this one listener.
     */
    private final WifiSettingActivity.EffectivePeriodClickListener activity;

    private EffectivePeriodSelectedCallback(WifiSettingActivity.EffectivePeriodClickListener owner) {
        activity = owner;
    }

    @Override
    public void onPeriodSelected(String et) {
        activity.setEffectivePeriod(et);
    }
}
