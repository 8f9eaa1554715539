/*
 * ButterKnife binder for MyOrderListFragment: bind finds the list and loading views by id and
 * assigns them to the fragment's fields, and unbind clears both fields so the fragment no longer
 * holds the destroyed views.
 */
package com.pridelix.broadband.fragment.myorder;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyOrderListFragment$$ViewBinder<T extends MyOrderListFragment> implements ViewBinder<T> {

  /**
   * findRequiredView fails, naming the quoted field, when the id is missing from the given layout.
   */
  @Override public void bind(final Finder finder, T target, Object source) {
    target.ptflvMyOrderList = finder.castView((View) finder.findRequiredView(source, R.id.ptflv_my_order_list, "field 'ptflvMyOrderList'"), R.id.ptflv_my_order_list, "field 'ptflvMyOrderList'");
    target.flOrderListLoading = finder.castView((View) finder.findRequiredView(source, R.id.fl_order_list_loading, "field 'flOrderListLoading'"), R.id.fl_order_list_loading, "field 'flOrderListLoading'");
  }

  @Override public void unbind(T target) {
    target.ptflvMyOrderList = null;
    target.flOrderListLoading = null;
  }
}
