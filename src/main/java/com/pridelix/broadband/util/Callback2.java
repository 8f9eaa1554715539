/*
 * A single no-argument callback; DialogUtil calls onDone when the user taps the update button.
 */
package com.pridelix.broadband.util;

public interface Callback2 {
    void onDone();
}
