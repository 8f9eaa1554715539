/*
 * Callback for the photo dialog, called before it dismisses, with the camera or gallery choice.
 */
package com.pridelix.broadband.view;

public interface PhotoPickerListener {

    void onCameraClick();

    void onGalleryClick();
}
