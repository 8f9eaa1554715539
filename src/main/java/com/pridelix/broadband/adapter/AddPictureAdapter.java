/*
 * Backs a RecyclerView of picked image file paths plus an add tile, with the tile count capped at
 * MAX_PICTURES - 1. Image tiles load the file through ImageLoader, open a scaled preview dialog on
 * tap and leave the list on delete. The add tile opens a picker dialog whose camera and gallery
 * choices start activities through the fragment given to setFragment, with request codes 0 and 1,
 * so the results arrive in that fragment's onActivityResult. The constructor keeps the caller's
 * list object itself, so changes made here and by the caller are seen by both.
 */
package com.pridelix.broadband.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.homepage.troubleshooting.CameraActivity;
import com.pridelix.broadband.util.DateUtil2;
import com.pridelix.broadband.util.DisplayUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.PhotoPickerDialog;
import com.pridelix.broadband.view.PhotoPickerListener;
import com.pridelix.broadband.view.ThrottledClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 添加图片的Adapter
 */
public class AddPictureAdapter extends RecyclerView.Adapter {
    /**
     * Cap used by getItemCount: once the list has this many entries, only MAX_PICTURES - 1 tiles
     * are shown.
     */
    private final int MAX_PICTURES = 5;
    protected ArrayList<String> pictures;
    protected Context context;
    /**
     * Stays null until setFragment is called; while it is null, pickImage and takePhoto start
     * nothing.
     */
    protected Fragment fragment;

    public AddPictureAdapter(ArrayList<String> dataSource, Context context) {
        this.pictures = dataSource;
        this.context = context;
    }

    private void showPreviewDialog(String imagePath) {
        // Decodes the whole file into memory on each tap; the dismiss listener below releases it
        // again.
        final Bitmap previewBitmap = BitmapFactory.decodeFile(imagePath);
        // A file that is gone or can't be decoded has nothing to preview.
        if (previewBitmap == null) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(true).create();
        alertDialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own content when first shown and would overwrite a view set earlier.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.view_dialog_image);
        // The preview is 280 dp wide and its height keeps the bitmap's aspect ratio. For example,
        // if 280 dp comes to 840 px, a 1000x500 bitmap gets 840*500/1000 = 420 px.
        int calculatorWidth = DisplayUtil.dpToPx(context, 280.0F);
        int dialogHeight = (previewBitmap.getHeight() * calculatorWidth) / previewBitmap.getWidth();
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(calculatorWidth, dialogHeight);
        ImageView ivImage = (ImageView) window.findViewById(R.id.iv_image);
        ivImage.setLayoutParams(params);
        ivImage.setImageBitmap(previewBitmap);
        // Recycling frees the decoded pixels as soon as the preview closes, since every tap
        // decodes a fresh bitmap.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (previewBitmap != null) {
                    previewBitmap.recycle();
                }
            }
        });
    }

    /**
     * 打开本地相册获取图片
     */
    final void pickImage() {
        // Request code 1 tells the fragment the result is a gallery pick.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        if (fragment != null) {
            fragment.startActivityForResult(intent, 1);
        }
    }

    public AddPictureViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_add_picture, parent, false);
        return new AddPictureViewHolder(itemView);

    }

    /**
     * 拍照
     */
    public void takePhoto() {
        // Request code 0 below marks a camera result; when no camera is reported, only a toast is
        // shown.
        boolean isAvailable = DateUtil2.isCameraAvailable(context);
        if (isAvailable) {
            Intent cameraIntent = new Intent(context, CameraActivity.class);
            if (fragment != null) {
                fragment.startActivityForResult(cameraIntent, 0);
            }
        } else {
            ToastUtil.showToast(context, R.string.no_available_camera);
        }
    }


    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void bindViewHolder(final AddPictureViewHolder holder, final int position) {
        // Any position at or past the list's last index is the add tile, so the list's last entry
        // is never drawn as an image. With 4 entries the count is 4 and position 3 is the add
        // tile. With 5 entries the count is also 4, positions 0 to 3 are all images, and no add
        // tile appears.
        if (position >= pictures.size() - 1) {
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivPhoto.setImageResource(R.mipmap.add);
            holder.ivPhoto.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onViewClick(View v) {
                    super.onViewClick(v);
                    // The cast needs the adapter to have been built with an Activity context.
                    PhotoPickerDialog photoPickerDialog = new PhotoPickerDialog((Activity) context);
                    photoPickerDialog.setPhotoListener(new PhotoPickerListener() {
                        @Override
                        public void onCameraClick() {
                            takePhoto();
                        }

                        @Override
                        public void onGalleryClick() {
                            pickImage();
                        }
                    });
                    photoPickerDialog.createDialog().show();
                }
            });
        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onViewClick(View v) {
                    super.onViewClick(v);
                    // Uses the holder's current position rather than the bound one, because rows
                    // after an earlier removal are shifted without being rebound.
                    pictures.remove(holder.getAdapterPosition());
                    notifyItemRemoved(holder.getAdapterPosition());
                }
            });
            ImageLoader.getInstance().displayImage("file://" + pictures.get(position), holder.ivPhoto, NetUserApp.displayImageOptions);
            holder.ivPhoto.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onViewClick(View v) {
                    super.onViewClick(v);
                    // items after a removed one are not rebound, so the bound position may be stale
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        showPreviewDialog(pictures.get(adapterPosition));
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0. A list of MAX_PICTURES or more gives MAX_PICTURES - 1. Any other
        // list gives its size.
        return pictures == null ? 0 : pictures.size() >= MAX_PICTURES ? MAX_PICTURES - 1 : pictures.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only AddPictureViewHolder.
        bindViewHolder((AddPictureViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
