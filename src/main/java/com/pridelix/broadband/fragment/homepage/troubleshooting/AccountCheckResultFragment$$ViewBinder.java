/*
 * Fills AccountCheckResultFragment's title text, description container and action button from the
 * layout by id. findRequiredView fails when an id is absent, and castView fails when the view's
 * type does not match the field; both failures name the field in the message.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import android.view.View;

import com.pridelix.broadband.R;

public class AccountCheckResultFragment$$ViewBinder<T extends com.pridelix.broadband.fragment.homepage.troubleshooting.AccountCheckResultFragment> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {


    View view;
    view = finder.findRequiredView(source, R.id.tv_account_check_result_title, "field 'tvResultTitle'");
    target.tvResultTitle = finder.castView(view, R.id.tv_account_check_result_title, "field 'tvResultTitle'");

    view = finder.findRequiredView(source, R.id.ll_account_check_result_desc_body, "field 'llResultDesc'");
    target.llResultDesc = finder.castView(view, R.id.ll_account_check_result_desc_body, "field 'llResultDesc'");

    view = finder.findRequiredView(source, R.id.btn_account_check_result, "field 'btnCheckResult'");
    target.btnCheckResult = finder.castView(view, R.id.btn_account_check_result, "field 'btnCheckResult'");

  }

  /**
   * Clears the same three fields so that the fragment no longer references the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvResultTitle = null;
    target.llResultDesc = null;
    target.btnCheckResult = null;

  }
}
