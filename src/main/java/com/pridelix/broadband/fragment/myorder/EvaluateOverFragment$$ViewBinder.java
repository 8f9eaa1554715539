/*
 * Connects EvaluateOverFragment to its layout. bind stores the title view and puts debounced click
 * listeners on the finish button and the top-bar back icon, which call finishThisButton and
 * finishThis on the target. unbind clears only tvTopBarTitle, and the click listeners stay
 * attached to their views.
 */
package com.pridelix.broadband.fragment.myorder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class EvaluateOverFragment$$ViewBinder<T extends com.pridelix.broadband.fragment.myorder.EvaluateOverFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'");
    target.tvTopBarTitle = finder.castView(view, R.id.tv_top_bar_title, "field 'tvTopBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_evaluate_over_finish, "method 'finishThisButton'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // posted, so a double tap runs the method once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.finishThisButton();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "method 'finishThis'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.finishThis();
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvTopBarTitle = null;
  }
}
