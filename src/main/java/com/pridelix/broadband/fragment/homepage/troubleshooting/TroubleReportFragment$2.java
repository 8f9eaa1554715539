package com.pridelix.broadband.fragment.homepage.troubleshooting;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pridelix.broadband.R;

class TroubleReportFragment$2 extends PagerAdapter {
   final TroubleReportFragment fragment;

   TroubleReportFragment$2(TroubleReportFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      ((ViewPager)container).removeView((View)object);
   }

   @Override
   public int getCount() {
      // The page count follows the number of radio buttons, so there must be one button per entry
      // in itemAdapters.
      return this.fragment.rgTroubleCategory.getChildCount();
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      // Each page object is the ListView itself.
      return view == object;
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      //pager中添加的内容在destroy中必须删除掉
      ListView listView = (ListView)LayoutInflater.from(this.fragment.activity).inflate(R.layout.view_listview, null);
      listView.setOnItemClickListener(new TroubleReportFragment$2$1(this, listView));
      // The position indexes itemAdapters, so the adapters must exist before pages are created.
      listView.setAdapter(this.fragment.itemAdapters.get(position));
      ((ViewPager)container).addView(listView);
      return listView;
   }
}
