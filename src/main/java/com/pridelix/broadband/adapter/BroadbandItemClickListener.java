/*
 * A click handler for one list row. It keeps the adapter and the row position given at bind time,
 * and on click it asks that adapter to open the package chooser for that row.
 */
package com.pridelix.broadband.adapter;

import android.view.View;

final class BroadbandItemClickListener implements View.OnClickListener {
    private final BroadbandPackageAdapter adapter;
    private final int position;
    private BroadbandItemClickListener(BroadbandPackageAdapter adapter,int position){
        this.adapter=adapter;
        this.position=position;
    }
    public static View.OnClickListener create(BroadbandPackageAdapter adapter, int position){
        return new BroadbandItemClickListener(adapter,position);
    }
    @Override
    public void onClick(View v) {
        adapter.openPackageChooser(position,v);
    }
}
