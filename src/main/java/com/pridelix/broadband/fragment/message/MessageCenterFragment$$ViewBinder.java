/*
 * Connects MessageCenterFragment's view fields and back button to its inflated layout. bind looks
 * up each required id in the source view, casts it into the matching field and wires the left
 * top-bar view to finishThis. unbind nulls those fields so the fragment stops holding the views.
 */
package com.pridelix.broadband.fragment.message;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pridelix.broadband.R;

public class MessageCenterFragment$$ViewBinder<T extends com.pridelix.broadband.fragment.message.MessageCenterFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptflv_message_center,
        "field 'lvMessageCenter'");
    target.lvMessageCenter = finder.castView(view, R.id.ptflv_message_center, "field 'lvMessageCenter'");
    view = finder.findRequiredView(source, R.id.fl_message_center_loading,
        "field 'flMessageCenterLoading'");
    target.flMessageCenterLoading = finder.castView(view, R.id.fl_message_center_loading, "field 'flMessageCenterLoading'");
    // The id is iv_top_bar_right even though the field is a TextView; castView must accept that
    // view as the field's type.
    view = finder.findRequiredView(source, R.id.iv_top_bar_right,
        "field 'tvUpdateMsgRead'");
    target.tvUpdateMsgRead = finder.castView(view, R.id.iv_top_bar_right, "field 'tvUpdateMsgRead'");
    view = finder.findRequiredView(source, R.id.iv_top_bar_left,
        "method 'finishThis'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.finishThis();
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.lvMessageCenter = null;
    target.flMessageCenterLoading = null;
    target.tvUpdateMsgRead = null;
  }
}
