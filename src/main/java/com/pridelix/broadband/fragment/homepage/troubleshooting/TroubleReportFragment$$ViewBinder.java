/*
 * Connects the trouble report screen's fields to the views of its inflated layout and wires the
 * confirm button to the screen's submit handler. bind looks up each view by resource id through
 * the Finder, casts it to the field's type and stores it on the target; unbind clears the same
 * fields again. bind has to run after the layout is inflated and before the target touches any of
 * these fields.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pridelix.broadband.R;
import com.pridelix.broadband.view.AddPictureLinearView;

public class TroubleReportFragment$$ViewBinder<T extends TroubleReportFragment> implements ViewBinder<T> {
   /**
    * Every lookup is a required one. findRequiredView fails with the given field description when
    * source lacks the id, and castView names the field when the view has another type. A layout
    * change therefore shows up here rather than later as a null field.
    */
   @Override
   public void bind(Finder finder, T target, Object source) {
      target.llTroubleCategoryBody = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_trouble_category_body, "field 'llTroubleCategoryBody'"), R.id.ll_trouble_category_body, "field 'llTroubleCategoryBody'");
      target.rgTroubleCategory = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_trouble_category, "field 'rgTroubleCategory'"), R.id.rg_trouble_category, "field 'rgTroubleCategory'");
      target.rlListLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_list_layout, "field 'rlListLayout'"), R.id.rl_list_layout, "field 'rlListLayout'");
      target.vpTroubleCategory = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'vpTroubleCategory'"), R.id.viewpager, "field 'vpTroubleCategory'");
      target.hsTroubleCategoryScrollView = (HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.hs_trouble_category_scrollview, "field 'hsTroubleCategoryScrollView'"), R.id.hs_trouble_category_scrollview, "field 'hsTroubleCategoryScrollView'");
      target.rlJumpToSmart = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_troube_report_jump_to_smart, "field 'rlJumpToSmart'"), R.id.rl_troube_report_jump_to_smart, "field 'rlJumpToSmart'");
      target.btnJumpToSmartClose = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_jump_to_smart_close, "field 'btnJumpToSmartClose'"), R.id.tv_jump_to_smart_close, "field 'btnJumpToSmartClose'");
      target.llDiagnoseReportBody = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_smart_trouble_report_body, "field 'llDiagnoseReportBody'"), R.id.ll_smart_trouble_report_body, "field 'llDiagnoseReportBody'");
      target.tvDiagnoseResultTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_smart_diagnose_result, "field 'tvDiagnoseResultTitle'"), R.id.tv_smart_diagnose_result, "field 'tvDiagnoseResultTitle'");
      target.tvDiagnoseResultTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_smart_diagnose_time, "field 'tvDiagnoseResultTime'"), R.id.tv_smart_diagnose_time, "field 'tvDiagnoseResultTime'");
      target.tvTroubleHappenTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_trouble_happen_time, "field 'tvTroubleHappenTime'"), R.id.tv_trouble_happen_time, "field 'tvTroubleHappenTime'");
      target.tvTroubleSupplement = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_trouble_supplement, "field 'tvTroubleSupplement'"), R.id.tv_trouble_supplement, "field 'tvTroubleSupplement'");
      target.adplvPictures = (AddPictureLinearView) finder.castView((View) finder.findRequiredView(source, R.id.adplv_pictures, "field 'adplvPictures'"), R.id.adplv_pictures, "field 'adplvPictures'");
      // The confirm button is fetched once into a local so the same view both fills btnConfirm and
      // receives the click listener. Its description names both the field and the method, so a
      // missing id points at each use.
      View view = (View) finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onSubmit'");
      target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
      view.setOnClickListener(new SubmitClickListener(this, target));
   }

   /**
    * Nulls every field that bind filled, so the target keeps no references to views of a released
    * layout.
    */
   @Override
   public void unbind(T target) {
      target.llTroubleCategoryBody = null;
      target.rgTroubleCategory = null;
      target.rlListLayout = null;
      target.vpTroubleCategory = null;
      target.hsTroubleCategoryScrollView = null;
      target.rlJumpToSmart = null;
      target.btnJumpToSmartClose = null;
      target.llDiagnoseReportBody = null;
      target.tvDiagnoseResultTitle = null;
      target.tvDiagnoseResultTime = null;
      target.tvTroubleHappenTime = null;
      target.tvTroubleSupplement = null;
      target.adplvPictures = null;
      target.btnConfirm = null;
   }

   /**
    * Routes a confirm click to onSubmit. As a DebouncingOnClickListener it ignores further clicks
    * until its reset runs on the main thread, so a quick double tap submits once.
    */
   static class SubmitClickListener extends DebouncingOnClickListener {
      final TroubleReportFragment$$ViewBinder binder;
      final TroubleReportFragment target;

      SubmitClickListener(TroubleReportFragment$$ViewBinder binder, TroubleReportFragment target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.onSubmit();
      }
   }
}
