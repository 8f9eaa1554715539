/*
 * Holds the name and area text views of one community row; ButterKnife binds them from the row
 * layout when the holder is created.
 */
package com.pridelix.broadband.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;

class CommunityRecycleViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_community_detail)
    TextView tvCommunityDetail;
    @Bind(R.id.tv_community_area)
    TextView tvCommunityArea;

    CommunityRecycleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
