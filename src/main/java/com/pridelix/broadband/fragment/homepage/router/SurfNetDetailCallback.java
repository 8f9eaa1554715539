/*
 * Adapts a time-picker callback to a single TextView: each chosen hour and minute goes to
 * SurfNetDetailFragment.setTimeText, which writes it into the view held since creation.
 */
package com.pridelix.broadband.fragment.homepage.router;

import android.widget.TextView;

import com.pridelix.broadband.router.dialog.OnTimeSetListener;

final class SurfNetDetailCallback implements OnTimeSetListener {
    private final TextView view;

    private SurfNetDetailCallback(TextView view) {
        this.view = view;
    }

    public static OnTimeSetListener create(TextView view) {
        return new SurfNetDetailCallback(view);
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        SurfNetDetailFragment.setTimeText(view, hour, minute);
    }
}
