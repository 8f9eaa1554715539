/*
 * Connects AppointListFragment's pull-to-refresh order list and its loading overlay to the
 * inflated layout, and nulls both on unbind. A missing id or a view of the wrong type fails the
 * bind with an error naming the field.
 */
package com.pridelix.broadband.fragment.myorder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class AppointListFragment$$ViewBinder<T extends AppointListFragment> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ptrlv_appoint_list, "field 'ptrlvAppointList'");
        target.ptrlvAppointList = finder.castView(view, R.id.ptrlv_appoint_list, "field 'ptrlvAppointList'");
        view = finder.findRequiredView(source, R.id.fl_appoint_list_loading, "field 'flAppointListLoading'");
        target.flAppointListLoading = finder.castView(view, R.id.fl_appoint_list_loading, "field 'flAppointListLoading'");
    }

    @Override
    public void unbind(T target) {
        // After this, the fragment's ptrlvAppointList is null, which updateList checks for.
        target.ptrlvAppointList = null;
        target.flAppointListLoading = null;
    }
}
