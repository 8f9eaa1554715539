/*
 * Forwards a click on one UserServiceAdapter row, with that row's position and view holder, to the
 * adapter's toggleItem. Instances come only from create, because the constructor is private.
 */
package com.pridelix.broadband.adapter;

import android.view.View;

final class ServiceClickListener implements View.OnClickListener {
    private final int position;
    private final UserServiceAdapter adapter;
    private final UserServiceViewHolder holder;

    private ServiceClickListener(UserServiceAdapter adapter, int position, UserServiceViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public static View.OnClickListener create(final UserServiceAdapter adapter, int position, UserServiceViewHolder holder) {
        return new ServiceClickListener(adapter, position, holder);
    }

    @Override
    public void onClick(View v) {
        adapter.toggleItem(position, holder, v);
    }

}
