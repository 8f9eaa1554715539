/*
 * Binds AdviceFragment's two text fields and submit button to the views with matching ids under
 * source, and sets them back to null on unbind. findRequiredView throws when an id is missing, and
 * castView throws when the view cannot be cast to the field's type; the quoted text names the
 * field in that error.
 */
package com.pridelix.broadband.fragment.myorder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class AdviceFragment$$ViewBinder<T extends AdviceFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_advice_content, "field 'etAdviceContent'");
    target.etAdviceContent = finder.castView(view, R.id.et_advice_content, "field 'etAdviceContent'");
    view = finder.findRequiredView(source, R.id.et_advice_contact, "field 'etAdviceContact'");
    target.etAdviceContact = finder.castView(view, R.id.et_advice_contact, "field 'etAdviceContact'");
    view = finder.findRequiredView(source, R.id.btn_advice_submit, "field 'btnAdviceSubmit'");
    target.btnAdviceSubmit = finder.castView(view, R.id.btn_advice_submit, "field 'btnAdviceSubmit'");
  }

  @Override public void unbind(T target) {
    target.etAdviceContent = null;
    target.etAdviceContact = null;
    target.btnAdviceSubmit = null;
  }
}
