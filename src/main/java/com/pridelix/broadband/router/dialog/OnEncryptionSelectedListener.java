/*
 * Callback receiving the button label tapped in EncryptionDialog.
 */
package com.pridelix.broadband.router.dialog;

public interface OnEncryptionSelectedListener {
    public void onEncryptionSelected(String encryptionMode);
}
