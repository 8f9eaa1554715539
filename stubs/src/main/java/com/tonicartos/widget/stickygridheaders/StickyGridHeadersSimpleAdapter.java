/*
 * Stand-in for StickyGridHeadersSimpleAdapter of the StickyGridHeaders library
 * (com.tonicartos.widget.stickygridheaders). Not the vendor's code: written from this app's
 * caller (adapter/CommunityAdapter).
 */
package com.tonicartos.widget.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/** A grid adapter whose items fall into groups; adjacent items with one header id share a header. */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {
    long getHeaderId(int position);

    View getHeaderView(int position, View convertView, ViewGroup parent);
}
