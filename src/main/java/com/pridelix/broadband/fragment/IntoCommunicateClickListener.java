/*
 * Debounced click handler that the view binder attaches to the service head view; each accepted
 * click calls intoCommumicate on the target fragment, which opens the communicate screen.
 */
package com.pridelix.broadband.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IntoCommunicateClickListener extends DebouncingOnClickListener {
  private final MainUserServiceFragment$$ViewBinder binder;
  private final MainUserServiceFragment target;

  IntoCommunicateClickListener(MainUserServiceFragment$$ViewBinder binder, MainUserServiceFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.intoCommumicate();
  }
}
