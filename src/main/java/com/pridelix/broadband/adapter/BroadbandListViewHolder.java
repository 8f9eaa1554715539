/*
 * Holds the views of one broadband row: account name, address, plan, status, unread count and the
 * selection mark. ButterKnife binds them from the row layout when the holder is created.
 */
package com.pridelix.broadband.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;

class BroadbandListViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.iv_check_item)
    ImageView ivCheckItem;
    @Bind(R.id.tv_broadband_name)
    TextView tvBroadbandName;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_message_count)
    TextView tvMessageCount;

    BroadbandListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
