/*
 * Callback for a list row click, called by RecyclerItemClickListener with the row view and its
 * adapter position.
 */
package com.pridelix.broadband.util;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
