/*
 * Holds the icon and divider views of one service item. ButterKnife fills the annotated fields
 * from the item view when the holder is constructed, so binding needs no further lookups.
 */
package com.pridelix.broadband.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;

class ServiceHeadViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.iv_service_head_divide)
    ImageView ivServiceHeadDivide;
    @Bind(R.id.iv_service_head_item)
    ImageView ivServiceHeadItem;

    ServiceHeadViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }
}
