package com.pridelix.broadband.fragment.homepage.troubleshooting;

import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.util.LogUtil;
import com.pridelix.broadband.util.ToastUtil;

/**
 * Receives one result per uploaded picture and submits the report once all are in.
 */
class TroubleReportFragment$10 extends FragmentResultSubscriber {
   final TroubleReportFragment fragment;

   TroubleReportFragment$10(TroubleReportFragment fragment) {
      super(fragment);
      this.fragment = fragment;
   }

   @Override
   public void onError(Throwable e) {
      // Any failed upload stops the submission. Submitting again restarts every upload and the
      // count.
      LogUtil.log("tag", "图片上传失败");
      this.fragment.hideProgressDialog();
      ToastUtil.showToast(this.fragment.activity, "图片上传失败，请检查网络后重试");
   }

   public void onImageUploaded(String ret) {
      LogUtil.log("tag", "图片上传成功");
      this.fragment.uploadedCount++;
      // With 3 pictures, only the third success rewrites the paths and submits.
      if(this.fragment.uploadedCount == this.fragment.reportInfo.pictures.size()) {
         //所有的图片都上传完了，才能提交报障信息
         this.fragment.rewritePictureUrls();
         this.fragment.submitReport(this.fragment.reportInfo);
      }

   }

   @Override
   public void onNext(Object o) {
      this.onImageUploaded((String)o);
   }
}
