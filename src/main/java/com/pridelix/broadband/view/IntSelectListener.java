/*
 * Single-method callback that takes one int, passed as an index.
 */
package com.pridelix.broadband.view;

public interface IntSelectListener {
    public void onIndexSelected(int index);
}
