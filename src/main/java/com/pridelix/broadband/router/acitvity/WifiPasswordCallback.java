package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.router.listener.OnPeriodSelectedListener;

/**
 * Forwards the selected period string unchanged to setEffectivePeriod on the listener given at
 * creation.
 */
final class WifiPasswordCallback implements OnPeriodSelectedListener {
    public static OnPeriodSelectedListener create(WifiSettingActivity.WifiPasswordOnClickListener activity) {
        return new WifiPasswordCallback(activity);
    }

    private final WifiSettingActivity.WifiPasswordOnClickListener activity;

    private WifiPasswordCallback(WifiSettingActivity.WifiPasswordOnClickListener owner) {
        activity = owner;
    }

    @Override
    public void onPeriodSelected(String et) {
        WifiSettingActivity.WifiPasswordOnClickListener.setEffectivePeriod(activity, et);
    }
}
