/*
 * Binds MainUserServiceFragment's views from its layout: bind looks up the service strip, detail
 * list and loading frame by id, casts them into the target's fields, and wires the head view's
 * click to intoCommumicate; unbind clears those three fields.
 */
package com.pridelix.broadband.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class MainUserServiceFragment$$ViewBinder<T extends MainUserServiceFragment>
        implements ViewBinder<T> {
    public MainUserServiceFragment$$ViewBinder() {
    }

    @Override
    public void bind(Finder finder, T target, Object source) {
        target.rvUserService = finder.castView((View) finder.findRequiredView(source, R.id.rv_user_service, "field \'rvUserService\'"), R.id.rv_user_service, "field \'rvUserService\'");
        target.lvServiceDetial = finder.castView((View) finder.findRequiredView(source, R.id.lv_service_detial, "field \'lvServiceDetial\'"), R.id.lv_service_detial, "field \'lvServiceDetial\'");
        target.flUserServiceLoading = finder.castView((View) finder.findRequiredView(source, R.id.fl_user_service_loading, "field \'flUserServiceLoading\'"), R.id.fl_user_service_loading, "field \'flUserServiceLoading\'");
        // The head view is looked up only to attach its click listener and is kept in no field, so
        // unbind has nothing to clear for it.
        View view = (View) finder.findRequiredView(source, R.id.iv_service_headview, "method \'intoCommumicate\'");
        view.setOnClickListener(new IntoCommunicateClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.rvUserService = null;
        target.lvServiceDetial = null;
        target.flUserServiceLoading = null;
    }
}
