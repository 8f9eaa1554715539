/*
 * Plain container that caches one feedback row's child views, so TroubleDetailAdapter can rebind a
 * recycled row without looking its views up again.
 */
package com.pridelix.broadband.activity.homepage.troubleshooting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class TroubleDetailViewHolder {
    TextView titleView;
    TextView timeView;
    View sliderView;
    ImageView highlightPointer;
    ImageView normalPointer;
    final TroubleDetailsActivity activity;

    TroubleDetailViewHolder(TroubleDetailsActivity troubleDetailsActivity) {
        activity = troubleDetailsActivity;
    }
}
