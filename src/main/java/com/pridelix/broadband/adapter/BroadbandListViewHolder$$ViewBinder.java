/*
 * Wires the six views of a BroadbandListViewHolder's row to its fields, and clears them
 * afterwards. bind finds each id in the source, casts the view to the target field's type and
 * assigns it, one id after another in the same pattern; unbind nulls exactly those six fields. A
 * field added to the holder needs a matching pair here and a line in unbind, or it stays null or
 * keeps its view.
 */
package com.pridelix.broadband.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class BroadbandListViewHolder$$ViewBinder<T extends BroadbandListViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each view is stored on the target before the next
        // lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.iv_check_item, "field 'ivCheckItem'");
        target.ivCheckItem = finder.castView(view, R.id.iv_check_item, "field 'ivCheckItem'");
        view = finder.findRequiredView(source, R.id.tv_broadband_name, "field 'tvBroadbandName'");
        target.tvBroadbandName = finder.castView(view, R.id.tv_broadband_name, "field 'tvBroadbandName'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tv_message_count, "field 'tvMessageCount'");
        target.tvMessageCount = finder.castView(view, R.id.tv_message_count, "field 'tvMessageCount'");
    }

    @Override
    public void unbind(T target) {
        // Releasing the references lets the row's views be collected while the holder object lives
        // on.
        target.tvUserName = null;
        target.tvAddress = null;
        target.ivCheckItem = null;
        target.tvBroadbandName = null;
        target.tvStatus = null;
        target.tvMessageCount = null;
    }
}
