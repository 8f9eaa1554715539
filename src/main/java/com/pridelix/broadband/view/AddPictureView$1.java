package com.pridelix.broadband.view;

import android.text.TextUtils;
import android.view.View;

import com.pridelix.broadband.R;

class AddPictureView$1 extends ThrottledClickListener {
    final AddPictureView outer;

    AddPictureView$1(AddPictureView addPictureView) {
        outer = addPictureView;
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_take_photo:
                // This must match processingText, so no select or change fires while a picture is
                // being processed.
                if (outer.tvTakePhoto.getText().equals("图片处理中"))
                    return;
                if (outer.listener != null) {
                    if (TextUtils.isEmpty(outer.photoPath))
                        outer.listener.onSelect(outer.getLayoutTag());
                    else outer.listener.onChange(outer.getLayoutTag());
                }
                break;
            case R.id.iv_delete:
                // The listener is told first. The deletion thread has not run yet, so photoPath
                // still holds the old path during onReset.
                if (outer.listener != null)
                    outer.listener.onReset(outer.getLayoutTag());
                new Thread(new AddPictureView$1$1(this)).start();
                break;
        }
    }
}
