/*
 * List adapter for selectable trouble items in which each row shows an item's description and a
 * checkbox. The checkbox state comes from a boolean array that runs parallel to the item list.
 * Callers flip entries through toggle and read them back with getSelected. getView only mirrors
 * the array and never writes to it, so a row shows a new state only when getView runs for it
 * again.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.adapter.BaseListAdapter;
import com.pridelix.broadband.module.entities.TroubleItem;
import com.pridelix.broadband.util.ViewFinder;

import java.util.ArrayList;

public class TroubleItemAdapter extends BaseListAdapter<TroubleItem> {

    public TroubleItemAdapter(TroubleReportFragment report, Context context, ArrayList<TroubleItem> data) {
        super(context, data);
        this.reportFragment = report;
        if (null != data && data.size() > 0) {
            // Holds one flag per item, all starting unchecked and sized once from this list; with
            // a null or empty list the array stays null.
            selected = new boolean[data.size()];
            for (int i = 0; i < selected.length; i++) {
                selected[i] = false;
            }
        }
    }

    final TroubleReportFragment reportFragment;
    private boolean[] selected;

    public void toggle(int index) {
        if (null != selected && selected.length > 0) {
            // Guards only against a missing array, so the index must lie within the size of the
            // list given at construction. For example, with three items, calling toggle(1) twice
            // changes entry 1 from false to true and then back to false.
            selected[index] = !selected[index];
        }
    }

    public boolean[] getSelected() {
        // Returns the adapter's own array rather than a copy, so index i matches item i, and
        // writes by the caller change what the rows show.
        return selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // A recycled row keeps its previous content, so both the text and the checkbox are set
            // below on every call to avoid showing another item's state.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_trouble_item, parent, false);
        }
        TextView itemsTv = (TextView) ViewFinder.findView(convertView, R.id.tv_name);
        itemsTv.setText(items.get(position).description);
        CheckBox itemCb = (CheckBox) ViewFinder.findView(convertView, R.id.cb_select);
        itemCb.setChecked(selected[position]);
        return convertView;
    }
}
