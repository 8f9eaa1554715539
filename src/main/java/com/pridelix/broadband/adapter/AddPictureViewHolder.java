/*
 * Holds the views of one picture tile; ButterKnife fills them from the item layout by id when the
 * holder is built.
 */
package com.pridelix.broadband.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;

class AddPictureViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_take_photo)
    TextView tvTakePhoto;
    @Bind(R.id.iv_photo)
    ImageView ivPhoto;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;

    AddPictureViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
