/*
 * Shows a numbered list of questions whose answers are hidden until a row is tapped, with at most
 * one row expanded at a time. Taps go through ServiceClickListener to toggleItem. toggleItem
 * changes the tapped row's views through its holder and collapses the previously expanded row by
 * finding its on-screen child in listView. The expanded flags let getView restore each row when it
 * is rebuilt, and notifyDataSetChanged resets every row to collapsed.
 */
package com.pridelix.broadband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.UserServiceDataInfo;
import com.pridelix.broadband.util.LogUtil;

import java.util.ArrayList;

/**
 * user service adapter
 *
 */
public class UserServiceAdapter extends BaseAdapter {
    private Context context;
    /**
     * Used only to reach the on-screen view of the previously expanded row.
     */
    private ListView listView;
    private ArrayList<UserServiceDataInfo> services;
    /**
     * One flag per service, rebuilt all false by notifyDataSetChanged; it is null until then, or
     * until toggleItem first builds it.
     */
    boolean[] expanded;
    /**
     * When true, hideDetail looks one child further down: data position p maps to child index p +
     * 1 minus the first visible position.
     */
    private boolean expandFirst = false;
    /**
     * -1 means no row has been expanded since the last reset.
     */
    int expandedPosition = -1;

    public UserServiceAdapter(Context context,
                              ArrayList<UserServiceDataInfo> services,
                              ListView listView) {
        this.context = context;
        this.services = services;
        this.listView = listView;
    }
        public UserServiceAdapter(Context context,
                              ArrayList<UserServiceDataInfo> services,
                              ListView listView,boolean expandFirst) {
        this.context = context;
        this.services = services;
        this.listView = listView;
        this.expandFirst = expandFirst;
    }

    /**
     * Acts only when the position lies between the first and last visible positions. Off-screen
     * rows need nothing here because getView restores them from expanded. For example, first 3,
     * last 9 and position 5 with expandFirst false give getChildAt(2). Position -1 is below any
     * first visible position, so nothing happens, and exceptions are printed rather than thrown.
     */
    private void hideDetail(final int position) {
        try {
            int f = listView.getFirstVisiblePosition();
            int l = listView.getLastVisiblePosition();
            if (position <= l && position >= f) {
                int child = position;
                if (expandFirst) {
                    child++;
                }
                System.out.println(f + ":" + l + ":" + child);
                View view = listView.getChildAt(child - f);
                TextView tv = (TextView) view.findViewById(R.id.tv_detail_item_common);
                ImageView iv = (ImageView) view.findViewById(R.id.cb_detail_item_arrow);
                if (tv != null) {
                    System.out.println("haha");
                    tv.setVisibility(View.GONE);
                    iv.setImageResource(R.mipmap.bg_service_item_right_arrow);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The flag array is built on first use, sized to the current services list. Tapping an
     * expanded row collapses it, but expandedPosition keeps that index, so a later expand just
     * hides an already hidden row again. Tapping a collapsed row first collapses the previous one.
     * For example, with row 2 open, tapping row 5 clears flag 2, sets flag 5 and stores 5.
     */
    final void toggleItem(final int position, final UserServiceViewHolder holder, View v) {
        if (expanded == null) {
            expanded = new boolean[services.size()];
        }
        if (expanded[position]) {
            expanded[position] = false;
            holder.detailText.setVisibility(View.GONE);
            holder.arrowIcon.setImageResource(R.mipmap.bg_service_item_right_arrow);
            LogUtil.log("service:",position+"`````");
        } else {
            hideDetail(expandedPosition);
            if (expandedPosition != -1) {
                expanded[expandedPosition] = false;
            }
            expanded[position] = true;
            holder.detailText.setVisibility(View.VISIBLE);
            holder.arrowIcon.setImageResource(R.mipmap.bg_service_item_down_arrow);
            expandedPosition = position;
            LogUtil.log("service:", position + "`````");
        }
    }

    @Override
    public int getCount() {
        return services == null ? 0 : services.size();
    }

    @Override
    public Object getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View curView;
        // A fresh view and holder are made on every call, ignoring convertView, so each row gets
        // its own listener bound to its current position.
        curView = LayoutInflater.from(context).inflate(R.layout.adapter_user_service, parent, false);
        UserServiceViewHolder holder = new UserServiceViewHolder();
        holder.titleText = (TextView) curView.findViewById(R.id.tv_detail_item_title);
        holder.detailText = (TextView) curView.findViewById(R.id.tv_detail_item_common);
        holder.container = (LinearLayout)curView.findViewById(R.id.ll_service_item);
        holder.arrowIcon = (ImageView) curView.findViewById(R.id.cb_detail_item_arrow);
        curView.setTag(holder);

        // Titles are numbered from 1, so position 0 shows "1." followed by the description.
        holder.titleText.setText(position + 1 + "." + services.get(position).description);
        holder.detailText.setText(services.get(position).answer);
        holder.container.setOnClickListener(ServiceClickListener.create(this, position, holder));

        // If no flags exist yet, or the list has grown past them, visibility stays as the layout
        // defines it.
        if (expanded != null && expanded.length > position) {
            if (expanded[position]) {
                holder.detailText.setVisibility(View.VISIBLE);
                holder.arrowIcon.setImageResource(R.mipmap.bg_service_item_down_arrow);
            } else {
                holder.detailText.setVisibility(View.GONE);
                holder.arrowIcon.setImageResource(R.mipmap.bg_service_item_right_arrow);
            }
        }
        return curView;
    }

    @Override
    public void notifyDataSetChanged() {
        // The flags are rebuilt to the new list size with every entry false, and expandedPosition
        // is cleared, so a data change collapses all rows.
        expanded = new boolean[services.size()];
        expandedPosition = -1;
        for (boolean inflate : expanded) {
            if (inflate) {
                break;
            }
        }
        super.notifyDataSetChanged();
    }

}
