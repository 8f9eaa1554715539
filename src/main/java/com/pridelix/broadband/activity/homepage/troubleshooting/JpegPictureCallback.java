/*
 * Handles the compressed image from takePicture: decodes it, stops the preview, saves it through
 * CameraActivity.saveBitmap, frees the bitmap and closes the activity with RESULT_OK. Null data
 * skips decoding and saving, but the activity still closes with RESULT_OK.
 */
package com.pridelix.broadband.activity.homepage.troubleshooting;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

class JpegPictureCallback implements Camera.PictureCallback {
    private final CameraActivity activity;

    JpegPictureCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Bitmap bitmap = null;
        if (data != null) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            activity.camera.stopPreview();
            activity.previewing = false;
        }

        if (bitmap != null) {
            CameraActivity.saveBitmap(bitmap);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
