/*
 * ButterKnife view binder for CommunicateFragment. bind looks up the message list, the input box
 * and the send button in source and assigns them to the fragment's fields. unbind nulls those
 * three fields, so the fragment drops its view references.
 */
package com.pridelix.broadband.fragment.userservice;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class CommunicateFragment$$ViewBinder<T extends CommunicateFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.lv_communicate_content, "field 'lvCommunicateContent'");
    target.lvCommunicateContent = finder.castView(view, R.id.lv_communicate_content, "field 'lvCommunicateContent'");
    view = finder.findRequiredView(source, R.id.et_communicate_send_content, "field 'etCommunicateSendContent'");
    target.etCommunicateSendContent = finder.castView(view, R.id.et_communicate_send_content, "field 'etCommunicateSendContent'");
    view = finder.findRequiredView(source, R.id.tv_communicate_send, "field 'tvCommunicateSend'");
    target.tvCommunicateSend = finder.castView(view, R.id.tv_communicate_send, "field 'tvCommunicateSend'");
  }

  @Override public void unbind(T target) {
    target.lvCommunicateContent = null;
    target.etCommunicateSendContent = null;
    target.tvCommunicateSend = null;
  }
}
