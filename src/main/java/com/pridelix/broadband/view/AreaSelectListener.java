/*
 * Callback that receives the confirmed province, city and district with a level number.
 */
package com.pridelix.broadband.view;

public interface AreaSelectListener {
    public void onAreaSelected(int level, SelectedArea selectedArea);
}
