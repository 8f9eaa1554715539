/*
 * A plain holder for one network device row, kept in the row view's tag. ButterKnife binds the
 * icon, name, both speed panels and the status text from the given view at construction, so the
 * adapter looks them up only once.
 */
package com.pridelix.broadband.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;

class SurfNetViewHolder {

    @Bind(R.id.iv_headview)
    ImageView ivHeadview;
    @Bind(R.id.tv_headname)
    TextView tvHeadname;
    @Bind(R.id.tv_upspeed)
    TextView tvUpspeed;
    @Bind(R.id.ll_upspeed)
    LinearLayout llUpspeed;
    @Bind(R.id.tv_downspeed)
    TextView tvDownspeed;
    @Bind(R.id.ll_downspeed)
    LinearLayout llDownspeed;
    @Bind(R.id.tv_surf_status)
    TextView tvSurfStatus;
    SurfNetViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
