/*
 * Callback that receives the confirmed picker time as epoch milliseconds.
 */
package com.pridelix.broadband.view;

public interface DateSelectListener {
    public void onTimeSelected(long timestamp);
}
