/*
 * Connects MeasureMsgFragment's eight view fields to their layout views and clears them again.
 * bind looks up each id in the source with findRequiredView, then castView converts the result to
 * the field's declared type. unbind nulls the same eight fields, so the fragment holds no views
 * once its view is gone.
 */
package com.pridelix.broadband.fragment.homepage.broadbandmeasure;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class MeasureMsgFragment$$ViewBinder<T extends com.pridelix.broadband.fragment.homepage.broadbandmeasure.MeasureMsgFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted field name is
    // what it reports, so the inflated layout must contain all eight ids.
    view = finder.findRequiredView(source, R.id.ibtn_measuer_msg_restart, "field 'ibtnMeasuerMsgRestart'");
    target.ibtnMeasuerMsgRestart = finder.castView(view, R.id.ibtn_measuer_msg_restart, "field 'ibtnMeasuerMsgRestart'");
    view = finder.findRequiredView(source, R.id.tv_measuer_msg_result, "field 'tvMeasuerMsgResult'");
    target.tvMeasuerMsgResult = finder.castView(view, R.id.tv_measuer_msg_result, "field 'tvMeasuerMsgResult'");
    view = finder.findRequiredView(source, R.id.tv_measuer_msg_download, "field 'tvMeasuerMsgDownload'");
    target.tvMeasuerMsgDownload = finder.castView(view, R.id.tv_measuer_msg_download, "field 'tvMeasuerMsgDownload'");
    view = finder.findRequiredView(source, R.id.tv_measuer_msg_upload, "field 'tvMeasuerMsgUpload'");
    target.tvMeasuerMsgUpload = finder.castView(view, R.id.tv_measuer_msg_upload, "field 'tvMeasuerMsgUpload'");
    view = finder.findRequiredView(source, R.id.tv_measuer_msg_play, "field 'tvMeasuerMsgPlay'");
    target.tvMeasuerMsgPlay = finder.castView(view, R.id.tv_measuer_msg_play, "field 'tvMeasuerMsgPlay'");
    view = finder.findRequiredView(source, R.id.tv_measuer_msg_game, "field 'tvMeasuerMsgGame'");
    target.tvMeasuerMsgGame = finder.castView(view, R.id.tv_measuer_msg_game, "field 'tvMeasuerMsgGame'");
    view = finder.findRequiredView(source, R.id.tv_measuer_msg_shopping, "field 'tvMeasuerMsgShopping'");
    target.tvMeasuerMsgShopping = finder.castView(view, R.id.tv_measuer_msg_shopping, "field 'tvMeasuerMsgShopping'");
    view = finder.findRequiredView(source, R.id.tv_measuer_msg_net, "field 'tvMeasuerMsgNet'");
    target.tvMeasuerMsgNet = finder.castView(view, R.id.tv_measuer_msg_net, "field 'tvMeasuerMsgNet'");
  }

  /**
   * Pairs with bind: MeasureMsgFragment.onDestroyView reaches this through ButterKnife.unbind, and
   * the fields stay null until the next bind.
   */
  @Override public void unbind(T target) {
    target.ibtnMeasuerMsgRestart = null;
    target.tvMeasuerMsgResult = null;
    target.tvMeasuerMsgDownload = null;
    target.tvMeasuerMsgUpload = null;
    target.tvMeasuerMsgPlay = null;
    target.tvMeasuerMsgGame = null;
    target.tvMeasuerMsgShopping = null;
    target.tvMeasuerMsgNet = null;
  }
}
