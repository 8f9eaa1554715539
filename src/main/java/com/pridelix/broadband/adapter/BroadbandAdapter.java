/*
 * Binds BroadbandInfo items to rows, one row per item, showing each item's name and its bandWidth
 * with an "M" suffix. Row views are reused when the list passes one back.
 */
package com.pridelix.broadband.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.BroadbandInfo;
import com.pridelix.broadband.util.ViewFinder;

import java.util.ArrayList;

public class BroadbandAdapter extends BaseListAdapter<BroadbandInfo> {

    public BroadbandAdapter(Context context, ArrayList<BroadbandInfo> items) {
        super(context, items);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled view to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_choose_date_year,
                    parent, false);
        }

        TextView tv_open_booking_name = (TextView) ViewFinder.findView(convertView,
                R.id.tv_open_booking_name);
        // Gravity is set on every bind because a reused view may carry whatever state it had
        // before.
        tv_open_booking_name.setGravity(Gravity.LEFT);
        tv_open_booking_name.setText(items.get(position).name);

        TextView tv_open_booking_price = (TextView) ViewFinder.findView(convertView,
                R.id.tv_open_booking_price);
        // Integer-to-text concatenation, for example a bandWidth of 100 is shown as "100M".
        tv_open_booking_price.setText(items.get(position).bandWidth + "M");

        return convertView;
    }
}
