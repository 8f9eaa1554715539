/*
 * Callback that receives one int position when an entry is selected.
 */
package com.pridelix.broadband.util;

public interface OnBroadbandSelectedListener {
    void onSelected(int position);
}
