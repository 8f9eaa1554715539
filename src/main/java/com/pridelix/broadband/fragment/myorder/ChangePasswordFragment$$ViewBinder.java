/*
 * Connects ChangePasswordFragment's new-password field, the text view that shows the account, and
 * the submit button to the inflated layout, and nulls them on unbind. A missing id or a view of
 * the wrong type fails the bind with an error naming the quoted field.
 */
package com.pridelix.broadband.fragment.myorder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class ChangePasswordFragment$$ViewBinder<T extends ChangePasswordFragment> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_change_password_new, "field 'etChangePasswordNew'");
        target.etChangePasswordNew = finder.castView(view, R.id.et_change_password_new, "field 'etChangePasswordNew'");
        view = finder.findRequiredView(source, R.id.tv_change_password_old, "field 'tvChangePasswordOld'");
        target.tvChangePasswordOld = finder.castView(view, R.id.tv_change_password_old, "field 'tvChangePasswordOld'");
        view = finder.findRequiredView(source, R.id.btn_change_submit, "field 'btnChangeSubmit'");
        target.btnChangeSubmit = finder.castView(view, R.id.btn_change_submit, "field 'btnChangeSubmit'");
    }

    @Override
    public void unbind(T target) {
        // Called from the fragment's onDestroyView, after which all three fields are null.
        target.etChangePasswordNew = null;
        target.tvChangePasswordOld = null;
        target.btnChangeSubmit = null;
    }
}
