/*
 * Binds a surf-net row's seven views into its holder on bind and clears them on unbind. These are
 * the head image and name, the up- and down-speed texts with llUpspeed and llDownspeed, and the
 * status text.
 */
package com.pridelix.broadband.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pridelix.broadband.R;

/**
 * Assigns the seven SurfNetViewHolder fields from the row view (bind(this, view)).
 */
public class SurfNetViewHolder$$ViewBinder<T extends SurfNetViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls looks up one required view in source and casts it to its field's type.
     * The first absent id throws, which leaves the fields after it unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_headview, "field 'ivHeadview'");
        target.ivHeadview = finder.castView(view, R.id.iv_headview, "field 'ivHeadview'");
        view = finder.findRequiredView(source, R.id.tv_headname, "field 'tvHeadname'");
        target.tvHeadname = finder.castView(view, R.id.tv_headname, "field 'tvHeadname'");
        view = finder.findRequiredView(source, R.id.tv_upspeed, "field 'tvUpspeed'");
        target.tvUpspeed = finder.castView(view, R.id.tv_upspeed, "field 'tvUpspeed'");
        // llUpspeed and llDownspeed are bound the same way as the text fields, and their cast type
        // comes from the fields' declarations in the holder.
        view = finder.findRequiredView(source, R.id.ll_upspeed, "field 'llUpspeed'");
        target.llUpspeed = finder.castView(view, R.id.ll_upspeed, "field 'llUpspeed'");
        view = finder.findRequiredView(source, R.id.tv_downspeed, "field 'tvDownspeed'");
        target.tvDownspeed = finder.castView(view, R.id.tv_downspeed, "field 'tvDownspeed'");
        view = finder.findRequiredView(source, R.id.ll_downspeed, "field 'llDownspeed'");
        target.llDownspeed = finder.castView(view, R.id.ll_downspeed, "field 'llDownspeed'");
        view = finder.findRequiredView(source, R.id.tv_surf_status, "field 'tvSurfStatus'");
        target.tvSurfStatus = finder.castView(view, R.id.tv_surf_status, "field 'tvSurfStatus'");
    }

    /**
     * Clears all seven references so the holder keeps no views after the row is released, and bind
     * must run again before any field is read.
     */
    @Override public void unbind(T target) {
        target.ivHeadview = null;
        target.tvHeadname = null;
        target.tvUpspeed = null;
        target.llUpspeed = null;
        target.tvDownspeed = null;
        target.llDownspeed = null;
        target.tvSurfStatus = null;
    }
}
