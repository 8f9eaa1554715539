/*
 * Connects AccountDetailFragment's three TextView fields to views in an inflated layout and
 * releases them again. ButterKnife.bind(this, view) in the fragment's onCreateView reaches bind,
 * and ButterKnife.unbind in onDestroyView reaches unbind, so the fields hold views only between
 * those two calls.
 */
package com.pridelix.broadband.fragment.myorder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class AccountDetailFragment$$ViewBinder<T extends AccountDetailFragment> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent,
        // instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.tv_broadband, "field 'tvBroadband'");
        target.tvBroadband = finder.castView(view, R.id.tv_broadband, "field 'tvBroadband'");
        view = finder.findRequiredView(source, R.id.tv_password, "field 'tvPassword'");
        target.tvPassword = finder.castView(view, R.id.tv_password, "field 'tvPassword'");
        view = finder.findRequiredView(source, R.id.tv_adress, "field 'tvAdress'");
        target.tvAdress = finder.castView(view, R.id.tv_adress, "field 'tvAdress'");
    }

    @Override
    public void unbind(T target) {
        target.tvBroadband = null;
        target.tvPassword = null;
        target.tvAdress = null;
    }
}
