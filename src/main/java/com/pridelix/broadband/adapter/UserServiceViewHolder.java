/*
 * Caches one service row's views: the clickable container, title, answer text, and the arrow icon
 * that toggleItem swaps.
 */
package com.pridelix.broadband.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * UserService adapter View Holder
 *
 */
class UserServiceViewHolder {
    public LinearLayout container;
    public TextView titleText;
    public TextView detailText;
    public ImageView arrowIcon;
}
