/*
 * Base for list adapters that keep an ArrayList of items and a Context, leaving getView to
 * subclasses. getCount reports a null list as zero rows, and getItem returns null when the list is
 * null.
 */
package com.pridelix.broadband.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected ArrayList<T> items;

    protected Context context;

    public BaseListAdapter(Context context, ArrayList<T> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Null or empty input is ignored, so the current rows stay on screen. A non-empty list
     * replaces the stored reference and triggers a redraw.
     */
    public void setItems(ArrayList<T> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(final int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The id is simply the row index, so ids change when rows shift.
        return position;
    }

}
