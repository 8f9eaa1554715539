package com.pridelix.broadband.fragment.homepage.troubleshooting;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pridelix.broadband.R;
import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.module.entities.TroubleCategory;
import com.pridelix.broadband.module.entities.TroubleItem;

import java.util.ArrayList;

/**
 * Receives the trouble categories: keeps them, builds one item adapter and one tab per category
 * (the tab's id is its index, which getSelectedItemIds and the pager rely on), then attaches the
 * pager adapter, whose page count is the number of tabs.
 */
class TroubleReportFragment$7 extends FragmentResultSubscriber {
   final TroubleReportFragment fragment;

   TroubleReportFragment$7(TroubleReportFragment fragment) {
      super(fragment);
      this.fragment = fragment;
   }

   public void onCategoriesLoaded(ArrayList<TroubleCategory> categories) {
      super.onNext(categories);
      this.fragment.categories = categories != null ? categories : new ArrayList<TroubleCategory>();
      this.fragment.itemAdapters.clear();
      this.fragment.rgTroubleCategory.removeAllViews();
      for (int i = 0; i < this.fragment.categories.size(); i++) {
         TroubleCategory category = this.fragment.categories.get(i);
         this.fragment.itemAdapters.add(new TroubleItemAdapter(this.fragment, this.fragment.activity,
                 (ArrayList<TroubleItem>) category.troubleList));
         RadioButton tab = new RadioButton(this.fragment.activity);
         tab.setId(i);
         tab.setText(category.name);
         tab.setButtonDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
         tab.setGravity(Gravity.CENTER);
         tab.setPadding(30, 0, 30, 0);
         tab.setTextSize(15);
         tab.setTextColor(this.fragment.getResources().getColorStateList(R.color.trouble_category_tab_text));
         this.fragment.rgTroubleCategory.addView(tab, new RadioGroup.LayoutParams(
                 ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
      }
      this.fragment.vpTroubleCategory.setAdapter(this.fragment.pagerAdapter);
   }

   @Override
   public void onNext(Object o) {
      this.onCategoriesLoaded((ArrayList<TroubleCategory>) o);
   }
}
