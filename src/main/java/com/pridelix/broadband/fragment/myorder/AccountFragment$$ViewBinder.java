/*
 * Connects AccountFragment's four TextViews and the LinearLayout holding the broadband row to
 * views in the inflated layout, and nulls them again on unbind. Each view is looked up by id and
 * cast to the field's type. A missing id or a view of another type fails the bind with an error
 * that names the quoted field.
 */
package com.pridelix.broadband.fragment.myorder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class AccountFragment$$ViewBinder<T extends AccountFragment> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_account_user, "field 'tvAccountUser'");
        target.tvAccountUser = finder.castView(view, R.id.tv_account_user, "field 'tvAccountUser'");
        view = finder.findRequiredView(source, R.id.tv_account_mobile, "field 'tvAccountMobile'");
        target.tvAccountMobile = finder.castView(view, R.id.tv_account_mobile, "field 'tvAccountMobile'");
        view = finder.findRequiredView(source, R.id.tv_account_broadband, "field 'tvAccountBroadband'");
        target.tvAccountBroadband = finder.castView(view, R.id.tv_account_broadband, "field 'tvAccountBroadband'");
        view = finder.findRequiredView(source, R.id.tv_account_broadband_adress, "field 'tvAccountBroadbandAdress'");
        target.tvAccountBroadbandAdress = finder.castView(view, R.id.tv_account_broadband_adress, "field 'tvAccountBroadbandAdress'");
        view = finder.findRequiredView(source, R.id.ll_account_broadband, "field 'llAccountBroadband'");
        target.llAccountBroadband = finder.castView(view, R.id.ll_account_broadband, "field 'llAccountBroadband'");
    }

    /**
     * Called through ButterKnife.unbind from the fragment's onDestroyView, after which the
     * fragment no longer holds the destroyed views.
     */
    @Override
    public void unbind(T target) {
        target.tvAccountUser = null;
        target.tvAccountMobile = null;
        target.tvAccountBroadband = null;
        target.tvAccountBroadbandAdress = null;
        target.llAccountBroadband = null;
    }
}
