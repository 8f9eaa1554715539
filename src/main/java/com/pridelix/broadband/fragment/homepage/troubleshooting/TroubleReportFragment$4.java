package com.pridelix.broadband.fragment.homepage.troubleshooting;

import android.view.View;

import com.pridelix.broadband.view.ThrottledClickListener;

class TroubleReportFragment$4 extends ThrottledClickListener {
   final TroubleReportFragment fragment;

   TroubleReportFragment$4(TroubleReportFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onViewClick(View view) {
      super.onViewClick(view);
      // Hides the banner for this visit only.
      this.fragment.rlJumpToSmart.setVisibility(8);
   }
}
