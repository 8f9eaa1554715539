/*
 * Gives CameraActivity's takePicture call a shutter callback whose onShutter does nothing.
 */
package com.pridelix.broadband.activity.homepage.troubleshooting;

import android.hardware.Camera;

class NoOpShutterCallback implements Camera.ShutterCallback {

    private final CameraActivity activity;

    NoOpShutterCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShutter() {
    }
}
