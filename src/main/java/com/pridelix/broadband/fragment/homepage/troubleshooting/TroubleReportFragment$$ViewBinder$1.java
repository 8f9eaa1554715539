package com.pridelix.broadband.fragment.homepage.troubleshooting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards btn_confirm clicks to onSubmit. The debouncing base drops rapid repeat clicks.
 */
class TroubleReportFragment$$ViewBinder$1 extends DebouncingOnClickListener {
   final TroubleReportFragment$$ViewBinder binder;
   final TroubleReportFragment target;

   TroubleReportFragment$$ViewBinder$1(TroubleReportFragment$$ViewBinder binder, TroubleReportFragment target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.onSubmit();
   }
}
