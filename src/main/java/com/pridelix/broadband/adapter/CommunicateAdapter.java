/*
 * Renders a two-sided conversation. Items with isMine set use a layout that has a sending spinner
 * and a failure icon; all other items use a plain layout. On both sides a row's time label is made
 * visible for the first row, or when more than timeGapSeconds have passed since the previous
 * item's replyTime. Tapping the failure icon removes that item from the shared list and publishes
 * its text through onDelete for observers to act on.
 */
package com.pridelix.broadband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.CommunicateDataInfo;
import com.pridelix.broadband.util.DateUtil;
import com.pridelix.broadband.util.ObservableValue;
import com.pridelix.broadband.util.ViewFinder;
import com.pridelix.broadband.view.ThrottledClickListener;

import java.util.ArrayList;

public class CommunicateAdapter extends BaseAdapter {
    ArrayList<CommunicateDataInfo> items = new ArrayList<CommunicateDataInfo>();
    Context context;
    /**
     * For example, replyTimes of 10:00:00 and 10:01:30 give a gap of 90, which is over 60, so the
     * time is shown. A 30-second gap leaves the label as the layout defines it.
     */
    private final long timeGapSeconds = 60l;//与上一条消息间隔超过该秒数时显示时间
    /**
     * Receives the content of a message whose failure icon was tapped, after that message has been
     * removed from items.
     */
    public ObservableValue<String> onDelete = new ObservableValue<String>();

    public CommunicateAdapter(Context context, ArrayList<CommunicateDataInfo> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Each call inflates a fresh view and ignores convertView, so visibility always starts
        // from the layout's defaults. The holder is not stored as a tag.
        View curView;
        CommunicateViewHolder holder = new CommunicateViewHolder();
        if(items.get(position).isMine){
            curView = LayoutInflater.from(context).inflate(R.layout.adapter_communicate_item, parent, false);
            final ImageView iv_communicate_item_fail = (ImageView) ViewFinder.findView(curView, R.id.iv_communicate_item_fail);
            final ProgressBar iv_communicate_item_loading = (ProgressBar) ViewFinder.findView(curView, R.id.iv_communicate_item_loading);

            // viewType 0 shows the spinner and hides the failure icon, and 1 does the reverse. Any
            // other value leaves both icons as the layout defines them.
            if (items.size() != 0 && items.get(position).viewType == 0) {
                iv_communicate_item_loading.setVisibility(View.VISIBLE);
                iv_communicate_item_fail.setVisibility(View.GONE);
            }
            if (items.size() != 0 && items.get(position).viewType == 1) {
                iv_communicate_item_loading.setVisibility(View.GONE);
                iv_communicate_item_fail.setVisibility(View.VISIBLE);
            }
            // The listener captures the position at bind time and removes the item by that index.
            // It then publishes the content, and no refresh is triggered from here.
            iv_communicate_item_fail.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onViewClick(View v) {
                    super.onViewClick(v);
                    if (context != null) {
                        String content = items.get(position).content;
                        items.remove(position);
                        onDelete.setValue(content);
                    }
                }
            });

            holder.contentText = (TextView) curView.findViewById(R.id.tv_communicate_item_left_common);
            holder.contentText.setText(items.get(position).content);

            holder.timeText = (TextView) curView.findViewById(R.id.tv_communicate_item_left_time);
            // replyTime is a numeric string; Long.parseLong throws NumberFormatException for
            // anything else, including null.
            holder.timeText.setText(DateUtil.formatDate(Long.parseLong(items.get(position).replyTime)));

            if (position == 0) {
                holder.timeText.setVisibility(View.VISIBLE);
            } else {
                // Both neighbouring timestamps are turned into date-time strings, and
                // DateUtil.secondsBetween measures the seconds from the previous one to this one.
                long gap = DateUtil.secondsBetween(DateUtil.formatDateTime(Long.parseLong(items.get(position - 1).replyTime)),
                        DateUtil.formatDateTime(Long.parseLong(items.get(position).replyTime)));
                if (gap > timeGapSeconds) {
                    holder.timeText.setVisibility(View.VISIBLE);
                }
            }
        }else{
            // Rows from the other side have no send-status icons, so only content and time are
            // bound.
            curView = LayoutInflater.from(context).inflate(R.layout.adapter_communicate_item_another, parent, false);
            holder.contentText = (TextView) curView.findViewById(R.id.tv_communicate_item_common);
            holder.contentText.setText(items.get(position).content);

            holder.timeText = (TextView) curView.findViewById(R.id.tv_communicate_item_time);
            holder.timeText.setText(DateUtil.formatDate(Long.parseLong(items.get(position).replyTime)));
            if (position == 0) {
                holder.timeText.setVisibility(View.VISIBLE);
            } else {
                long gap = DateUtil.secondsBetween(DateUtil.formatDateTime(Long.parseLong(items.get(position - 1).replyTime)),
                        DateUtil.formatDateTime(Long.parseLong(items.get(position).replyTime)));
                if (gap > timeGapSeconds) {
                    holder.timeText.setVisibility(View.VISIBLE);
                }
            }
        }
        return curView;
    }
}
