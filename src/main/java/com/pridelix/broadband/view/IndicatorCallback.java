/*
 * Listener contract for indicator events; each of its three methods receives an index.
 */
package com.pridelix.broadband.view;

public interface IndicatorCallback {
    public void onChange( int index);
    public void onReset( int index);
    public void onSelect( int index);
}
