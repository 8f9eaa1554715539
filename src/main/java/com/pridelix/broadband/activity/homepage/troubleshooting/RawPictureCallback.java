/*
 * Raw picture callback held by CameraActivity; its onPictureTaken ignores whatever data it is
 * given.
 */
package com.pridelix.broadband.activity.homepage.troubleshooting;

import android.hardware.Camera;

class RawPictureCallback implements Camera.PictureCallback {
    private final CameraActivity activity;

    RawPictureCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

    }
}
