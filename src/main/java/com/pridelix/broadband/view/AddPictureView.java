/*
 * Provides a single photo slot. A tap on the take-photo text asks the IndicatorCallback to select
 * a photo when photoPath is empty, or to change it otherwise. The delete icon reports a reset and
 * then removes the photo file on a new thread. Every callback receives the view's tag as an
 * Integer, so that tag must be set before any click. Both nested classes are static and reach the
 * view through their outer fields.
 */
package com.pridelix.broadband.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;

/**
 * 拍照/选择图片并可删除的自定义组件
 */
public class AddPictureView extends LinearLayout {

    TextView tvTakePhoto;
    /**
     * Null or empty means no photo, which sends taps to onSelect; the deleter sets it back to "".
     */
    String photoPath;

    private ImageView ivPhoto, ivDelete;
    private DisplayImageOptions displayOptions;
    private final String processingText = "图片处理中";
    IndicatorCallback listener;

    public AddPictureView(Context context) {
        super(context);
        initView(context);
    }

    public AddPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View infoView = layoutInflater.inflate(
                R.layout.account_photo_taken_layout, this, true);
        tvTakePhoto = (TextView) infoView.findViewById(R.id.tv_take_photo);
        ivPhoto = (ImageView) infoView.findViewById(R.id.iv_photo);
        ivDelete = (ImageView) infoView.findViewById(R.id.iv_delete);
        // The delete icon starts hidden; this class never shows it.
        ivDelete.setVisibility(View.GONE);
        tvTakePhoto.setOnClickListener(clickListener);
        ivDelete.setOnClickListener(clickListener);

        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initView attaches it.
     */
    private View.OnClickListener clickListener = new PhotoClickListener(this);

    public int getLayoutTag(){
        // Unboxing throws NullPointerException if no tag is set, and the cast fails if the tag is
        // not an Integer.
        return (Integer)getTag();
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setOnCustomClickListener(IndicatorCallback callback) {
        this.listener = callback;
    }

    static class PhotoClickListener extends ThrottledClickListener {
        final AddPictureView outer;

        PhotoClickListener(AddPictureView addPictureView) {
            outer = addPictureView;
        }

        @Override
        public void onViewClick(View view) {
            switch (view.getId()) {
                case R.id.tv_take_photo:
                    // This literal equals processingText; while the label shows it, taps are
                    // ignored.
                    if (outer.tvTakePhoto.getText().equals("图片处理中"))
                        return;
                    if (outer.listener != null) {
                        if (TextUtils.isEmpty(outer.photoPath))
                            outer.listener.onSelect(outer.getLayoutTag());
                        else outer.listener.onChange(outer.getLayoutTag());
                    }
                    break;
                case R.id.iv_delete:
                    if (outer.listener != null)
                        outer.listener.onReset(outer.getLayoutTag());
                    // onReset runs before the file is removed, and photoPath is cleared only when
                    // the thread has run.
                    new Thread(new PhotoFileDeleter(this)).start();
                    break;
            }
        }
    }

    static class PhotoFileDeleter implements Runnable {
        final PhotoClickListener parent;

        PhotoFileDeleter(PhotoClickListener clickListener) {
            parent = clickListener;
        }

        @Override
        public void run() {
            // photoPath must be non-null here, because new File(null) throws NullPointerException.
            File file = new File(parent.outer.photoPath);
            file.delete();
            parent.outer.photoPath = "";
        }
    }
}
