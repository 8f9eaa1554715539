package com.pridelix.broadband.fragment.homepage.troubleshooting;

import com.pridelix.broadband.util.DateUtil;
import com.pridelix.broadband.view.DateSelectListener;

/**
 * Takes the time confirmed in the picker as the happen time and shows it.
 */
class TroubleReportFragment$8 implements DateSelectListener {
   final TroubleReportFragment fragment;

   TroubleReportFragment$8(TroubleReportFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onTimeSelected(long timestamp) {
      this.fragment.happenTime = timestamp;
      this.fragment.tvTroubleHappenTime.setText(DateUtil.formatDateMinute(timestamp));
   }
}
