package com.pridelix.broadband.fragment.homepage.troubleshooting;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Moves the pager and the tab strip to the checked category.
 */
class TroubleReportFragment$5 implements RadioGroup.OnCheckedChangeListener {
   final TroubleReportFragment fragment;

   TroubleReportFragment$5(TroubleReportFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      // The checked id doubles as the category index. Out-of-range ids such as -1 are ignored.
      if(checkedId >= 0 && checkedId < this.fragment.categories.size()) {
         this.fragment.vpTroubleCategory.setCurrentItem(checkedId, true);
         RadioButton rbLeft = (RadioButton)this.fragment.rgTroubleCategory.getChildAt(checkedId);
         RadioButton rbMid = (RadioButton)this.fragment.rgTroubleCategory.getChildAt(2);
         // Scrolls so the checked button lands where the third button sits. For example, lefts of
         // 600 and 240 scroll to 360. This needs at least three buttons.
         checkedId = rbLeft.getLeft() - rbMid.getLeft();
         this.fragment.hsTroubleCategoryScrollView.smoothScrollTo(checkedId, 0);
      }

   }
}
