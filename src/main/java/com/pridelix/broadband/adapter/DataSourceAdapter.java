/*
 * Base for adapters that read their list through an ObservableValue on every call. A new list set
 * on that value is seen on the next count or lookup without replacing the adapter. A null value
 * counts as zero rows, and getItem then returns null.
 */
package com.pridelix.broadband.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.pridelix.broadband.util.ObservableValue;

import java.util.ArrayList;

public abstract class DataSourceAdapter<T> extends BaseAdapter {
    protected ObservableValue<ArrayList<T>> dataSource;

    protected Context context;

    public DataSourceAdapter(Context context, ObservableValue<ArrayList<T>> dataSource) {
        this.dataSource = dataSource;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataSource.getValue() == null ? 0 : dataSource.getValue().size();
    }

    @Override
    public Object getItem(final int position) {
        return dataSource.getValue() == null ? null : dataSource.getValue().get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }
}
