package com.pridelix.broadband.fragment.homepage.troubleshooting;

import android.view.View;

import com.pridelix.broadband.view.ThrottledClickListener;

/**
 * Opens the time picker on a tap of the happen-time text. The throttled base ignores repeated
 * taps.
 */
class TroubleReportFragment$1 extends ThrottledClickListener {
   final TroubleReportFragment fragment;

   TroubleReportFragment$1(TroubleReportFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onViewClick(View view) {
      super.onViewClick(view);
      this.fragment.showTimePicker();
   }
}
