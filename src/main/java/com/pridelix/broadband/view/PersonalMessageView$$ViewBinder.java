/*
 * Fills PersonalMessageView's four view fields from its inflated layout, and clears them again on
 * unbind.
 */
package com.pridelix.broadband.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class PersonalMessageView$$ViewBinder<T extends PersonalMessageView> implements ViewBinder<T> {
  /**
   * Each id is required: a missing view or one of the wrong type makes bind fail, with the quoted
   * field name in the message. It runs from the PersonalMessageView constructor after inflation.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_leftview, "field 'tvLeftview'");
    target.tvLeftview = finder.castView(view, R.id.tv_leftview, "field 'tvLeftview'");
    view = finder.findRequiredView(source, R.id.tv_centerview, "field 'tvCenterview'");
    target.tvCenterview = finder.castView(view, R.id.tv_centerview, "field 'tvCenterview'");
    view = finder.findRequiredView(source, R.id.ibtn_into_otherview, "field 'ibtnIntoOtherview'");
    target.ibtnIntoOtherview = finder.castView(view, R.id.ibtn_into_otherview, "field 'ibtnIntoOtherview'");
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rlItem'");
    target.rlItem = finder.castView(view, R.id.rl_item, "field 'rlItem'");
  }

  /**
   * After this, the view's text setters and setOnClickListener would hit null fields.
   */
  @Override public void unbind(T target) {
    target.tvLeftview = null;
    target.tvCenterview = null;
    target.ibtnIntoOtherview = null;
    target.rlItem = null;
  }
}
