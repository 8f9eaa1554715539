/*
 * ButterKnife view binder for MainActivity. bind finds each required view by id and casts it to
 * the matching field's type, and it fails with the quoted field name if the id is missing or the
 * view has the wrong type. unbind sets the same four fields back to null.
 */
package com.pridelix.broadband.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the failure message, so a layout without the id reports
    // which field could not be bound.
    view = finder.findRequiredView(source, R.id.rgroup_bottom_bar, "field 'rgroupBottomBar'");
    target.rgroupBottomBar = finder.castView(view, R.id.rgroup_bottom_bar, "field 'rgroupBottomBar'");
    view = finder.findRequiredView(source, R.id.rbtn_mine, "field 'rbtnMine'");
    target.rbtnMine = finder.castView(view, R.id.rbtn_mine, "field 'rbtnMine'");
    view = finder.findRequiredView(source, R.id.iv_main_red, "field 'ivMainRed'");
    target.ivMainRed = finder.castView(view, R.id.iv_main_red, "field 'ivMainRed'");
    view = finder.findRequiredView(source, R.id.rbtn_user_service, "field 'rbtnUserService'");
    target.rbtnUserService = finder.castView(view, R.id.rbtn_user_service, "field 'rbtnUserService'");
  }

  @Override public void unbind(T target) {
    target.rgroupBottomBar = null;
    target.rbtnMine = null;
    target.ivMainRed = null;
    target.rbtnUserService = null;
  }
}
