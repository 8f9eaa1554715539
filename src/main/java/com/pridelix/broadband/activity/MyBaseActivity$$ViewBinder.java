/*
 * ButterKnife view binder for MyBaseActivity's top bar. bind finds each required id and casts it
 * to the declared field type, and it fails with the quoted field name if the id is missing or the
 * type does not match. unbind sets the four fields back to null.
 */
package com.pridelix.broadband.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class MyBaseActivity$$ViewBinder<T extends MyBaseActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft'");
    target.ivTopBarLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'");
    target.tvTopBarTitle = finder.castView(view, R.id.tv_top_bar_title, "field 'tvTopBarTitle'");
    // The field ivTopBarRight is declared as a TextView, so the view with this id must be a
    // TextView or the cast fails.
    view = finder.findRequiredView(source, R.id.iv_top_bar_right, "field 'ivTopBarRight'");
    target.ivTopBarRight = finder.castView(view, R.id.iv_top_bar_right, "field 'ivTopBarRight'");
    view = finder.findRequiredView(source, R.id.rl_top_bar, "field 'rlTopBar'");
    target.rlTopBar = finder.castView(view, R.id.rl_top_bar, "field 'rlTopBar'");
  }

  @Override public void unbind(T target) {
    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.ivTopBarRight = null;
    target.rlTopBar = null;
  }
}
