package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.router.dialog.OnTimeSetListener;

/**
 * Forwards the picked time as the end time; StartTimeSetCallback sets the start time instead.
 */
final class EndTimeSetCallback implements OnTimeSetListener {
    public static OnTimeSetListener create(WifiSettingActivity.EndTimeClickListener activity) {
        return new EndTimeSetCallback(activity);
    }

    private final WifiSettingActivity.EndTimeClickListener activity;

    private EndTimeSetCallback(WifiSettingActivity.EndTimeClickListener owner) {
        activity = owner;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        activity.setEndTime(hour, minute);
    }
}
