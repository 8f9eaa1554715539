/*
 * Base click listener that forwards a view click or list item click to an overridable hook only
 * when more than 600 ms have passed since the last accepted click.
 */
package com.pridelix.broadband.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 视图点击限流器
 */
public abstract class ThrottledClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {

    private final long interval = 600;
    /**
     * Shared by both kinds of click, so an item click also blocks a view click; e.g. after a click
     * accepted at 0 ms, one at 500 is dropped and one at 700 passes.
     */
    private long lastClickTime = 0;

    /**
     * The hooks are empty by default; subclasses get throttling only by overriding them, since an
     * override of onClick replaces the time check.
     */
    public void onViewClick(View v) {

    }

    public void onThrottledItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime > interval) {
            lastClickTime = currentTimeMillis;
            onViewClick(v);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime > interval) {
            lastClickTime = currentTimeMillis;
            onThrottledItemClick(parent, view, position, id);
        }
    }

}
