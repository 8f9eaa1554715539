package com.pridelix.broadband.fragment.homepage.troubleshooting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.util.ViewFinder;
import com.pridelix.broadband.view.ThrottledClickListener;

/**
 * An item tap toggles both the visible checkbox and the adapter state, keeping them in step.
 * getSelectedItemIds reads the adapter state.
 */
class TroubleReportFragment$2$1 extends ThrottledClickListener {
   final TroubleReportFragment$2 pagerAdapter;
   final ListView listView;

   TroubleReportFragment$2$1(TroubleReportFragment$2 pagerAdapter, ListView listView) {
      this.pagerAdapter = pagerAdapter;
      this.listView = listView;
   }

   @Override
   public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
      super.onItemClick(adapterView, view, position, id);
      ((CheckBox) ViewFinder.findView(view, R.id.cb_select)).toggle();
      ((TroubleItemAdapter)this.listView.getAdapter()).toggle(position);
   }
}
