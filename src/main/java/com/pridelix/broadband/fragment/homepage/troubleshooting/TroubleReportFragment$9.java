package com.pridelix.broadband.fragment.homepage.troubleshooting;

import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.util.ToastUtil;

/**
 * Result of the report submission. On success the screen closes with result code 100, which the
 * diagnosis screen answers by resetting its diagnosis; a failure keeps the form for another try.
 */
class TroubleReportFragment$9 extends FragmentErrorSubscriber {
   final TroubleReportFragment fragment;

   TroubleReportFragment$9(TroubleReportFragment fragment) {
      super(fragment);
      this.fragment = fragment;
   }

   public void onReportSubmitted(String ret) {
      super.onNext(ret);
      ToastUtil.showToast(this.fragment.activity, "故障申报成功，我们会尽快处理");
      this.fragment.activity.setResult(100);
      this.fragment.finishThis();
   }

   @Override
   public void onNext(Object o) {
      this.onReportSubmitted((String) o);
   }
}
