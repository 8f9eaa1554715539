/*
 * Binds the detail and area text views of a CommunityRecycleViewHolder to its fields through the
 * finder. unbind nulls both fields, so they are only valid between the two calls.
 */
package com.pridelix.broadband.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class CommunityRecycleViewHolder$$ViewBinder<T extends CommunityRecycleViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // A layout without this id fails here, before the area view is looked up.
        view = finder.findRequiredView(source, R.id.tv_community_detail, "field 'tvCommunityDetail'");
        target.tvCommunityDetail = finder.castView(view, R.id.tv_community_detail, "field 'tvCommunityDetail'");
        view = finder.findRequiredView(source, R.id.tv_community_area, "field 'tvCommunityArea'");
        target.tvCommunityArea = finder.castView(view, R.id.tv_community_area, "field 'tvCommunityArea'");
    }

    @Override
    public void unbind(T target) {
        target.tvCommunityDetail = null;
        target.tvCommunityArea = null;
    }
}
