/*
 * Lists broadband accounts held in an ObservableValue, showing account, address, plan, unread
 * count and a colored status, with one row marked as selected. Tapping a row moves the selection
 * and redraws every row, and getSelectedPosition lets the caller read which account was chosen.
 * The list is fetched through getValue on every bind and count, so whichever list the observable
 * holds at that moment is what gets shown.
 */
package com.pridelix.broadband.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.UserListInfo;
import com.pridelix.broadband.util.ObservableValue;
import com.pridelix.broadband.view.ThrottledClickListener;

import java.util.ArrayList;

/**
 * 宽带列表的Adapter
 */
public class BroadbandListAdapter extends RecyclerView.Adapter {
    /**
     * Starts at 0, so the first row is marked before any tap. It is a list index and is never
     * checked against the list size.
     */
    int selectedPosition = 0;
    protected Context context;
    protected ObservableValue<ArrayList<UserListInfo>> dataSource;

    public BroadbandListAdapter(ObservableValue<ArrayList<UserListInfo>> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public BroadbandListViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_broadband_item, parent, false);
        return new BroadbandListViewHolder(itemView);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void bindViewHolder(BroadbandListViewHolder holder, final int position) {
        // Reads the observable's current list on each bind, so a replaced value shows up at the
        // next notify.
        UserListInfo userListInfo = dataSource.getValue().get(position);
        holder.tvUserName.setText(userListInfo.account);
        holder.tvAddress.setText(userListInfo.address);
        holder.tvBroadbandName.setText(userListInfo.planName);
        holder.tvMessageCount.setText("未读" + String.valueOf(userListInfo.unreadMsgCount));
        // Account status 2 shows the paused label in red and ignores the expiry type. Every other
        // status falls through to the expiry switch.
        switch (userListInfo.accountStatus) {
            case 2:
                holder.tvStatus.setText("暂停");
                holder.tvStatus.setTextColor(Color.parseColor("#fb2323"));
                break;
            default:
                // expireType -1 shows as expired and 0 as expiring soon. Both 1 and any other
                // value show as normal in the same gray.
                switch (userListInfo.expireType) {
                    case -1:
                        holder.tvStatus.setText("已经过期");
                        holder.tvStatus.setTextColor(Color.parseColor("#ff4216"));
                        break;
                    case 0:
                        holder.tvStatus.setText("即将到期");
                        holder.tvStatus.setTextColor(Color.parseColor("#ffb016"));
                        break;
                    case 1:
                        holder.tvStatus.setText("正常");
                        holder.tvStatus.setTextColor(Color.parseColor("#787878"));
                        break;
                    default:
                        holder.tvStatus.setText("正常");
                        holder.tvStatus.setTextColor(Color.parseColor("#787878"));
                        break;
                }
        }
        // Every bind sets one of the two backgrounds, so a recycled row never keeps a stale
        // selection mark.
        if (position == selectedPosition) {
            holder.ivCheckItem.setBackgroundResource(R.mipmap.btn_broadband_list_hover);
        } else {
            holder.ivCheckItem.setBackgroundResource(R.mipmap.btn_broadband_list);
        }
        holder.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);
                // Stores the position captured at bind time. notifyDataSetChanged then rebinds all
                // rows, so the old row loses its mark and the tapped row gains it.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list value counts as empty.
        return dataSource.getValue() == null ? 0 : dataSource.getValue().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BroadbandListViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
