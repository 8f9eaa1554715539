/*
 * Binds the About screen's version text, latest-version text and update row from source to the
 * fragment's fields, failing with the quoted field name if an id is missing or has another type;
 * unbind nulls all three.
 */
package com.pridelix.broadband.fragment.myorder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_about_version, "field 'tvAboutVersion'");
    target.tvAboutVersion = finder.castView(view, R.id.tv_about_version, "field 'tvAboutVersion'");
    view = finder.findRequiredView(source, R.id.tv_about_latest, "field 'tvAboutLatest'");
    target.tvAboutLatest = finder.castView(view, R.id.tv_about_latest, "field 'tvAboutLatest'");
    view = finder.findRequiredView(source, R.id.ll_about_update, "field 'llAboutUpdate'");
    target.llAboutUpdate = finder.castView(view, R.id.ll_about_update, "field 'llAboutUpdate'");
  }

  /**
   * Once this has run tvAboutLatest is null, which is why the fragment's reply handler checks it
   * before writing.
   */
  @Override public void unbind(T target) {
    target.tvAboutVersion = null;
    target.tvAboutLatest = null;
    target.llAboutUpdate = null;
  }
}
