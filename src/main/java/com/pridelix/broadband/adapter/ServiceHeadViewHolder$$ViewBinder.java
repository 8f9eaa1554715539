/*
 * Fills a ServiceHeadViewHolder's two image views from the bound source during bind and drops them
 * during unbind, so the holder's views can be used only between those two calls.
 */
package com.pridelix.broadband.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pridelix.broadband.R;

/**
 * Assigns both ServiceHeadViewHolder fields by id; a missing id fails with the field named.
 */
public class ServiceHeadViewHolder$$ViewBinder<T extends ServiceHeadViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and castView then converts the view to
        // the field's declared type, so the view for each id in the layout must be of that type.
        view = finder.findRequiredView(source, R.id.iv_service_head_divide, "field 'ivServiceHeadDivide'");
        target.ivServiceHeadDivide = finder.castView(view, R.id.iv_service_head_divide, "field 'ivServiceHeadDivide'");
        view = finder.findRequiredView(source, R.id.iv_service_head_item, "field 'ivServiceHeadItem'");
        target.ivServiceHeadItem = finder.castView(view, R.id.iv_service_head_item, "field 'ivServiceHeadItem'");
    }

    /**
     * Nulling both fields releases the views, and the holder must be bound again before either
     * field is read.
     */
    @Override public void unbind(T target) {
        target.ivServiceHeadDivide = null;
        target.ivServiceHeadItem = null;
    }
}
