package com.pridelix.broadband.fragment.homepage.troubleshooting;

import android.content.Intent;
import android.view.View;

import com.pridelix.broadband.activity.homepage.troubleshooting.BroadbandTroubleActivity;
import com.pridelix.broadband.view.ThrottledClickListener;

/**
 * The banner tap reopens BroadbandTroubleActivity with smart diagnosis set to start automatically,
 * then closes this screen.
 */
class TroubleReportFragment$3 extends ThrottledClickListener {
   final TroubleReportFragment fragment;

   TroubleReportFragment$3(TroubleReportFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onViewClick(View view) {
      super.onViewClick(view);
      Intent intent = new Intent(this.fragment.getActivity(), BroadbandTroubleActivity.class);
      intent.setFlags(67108864);
      intent.putExtra("IS_AUTO_START_SAMRT", true);
      this.fragment.startActivity(intent);
      this.fragment.finishThis();
   }
}
