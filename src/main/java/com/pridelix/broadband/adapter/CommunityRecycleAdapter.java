/*
 * Shows a list of communities, one row each, with the name on one line and the pinyin followed by
 * the address on the other. The communities field is read on every bind and count, and a null list
 * shows no rows.
 */
package com.pridelix.broadband.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.CommunityInfo;

import java.util.ArrayList;

/**
 * 小区列表的Adapter
 */
public class CommunityRecycleAdapter extends RecyclerView.Adapter {
    protected ArrayList<CommunityInfo> communities;

    public CommunityRecycleViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_village_content, parent, false);
        return new CommunityRecycleViewHolder(itemView);
    }

    public void bindViewHolder(CommunityRecycleViewHolder holder, final int position) {
        holder.tvCommunityDetail.setText(communities.get(position).name);
        // Pinyin and address are joined with no separator between them.
        holder.tvCommunityArea.setText(communities.get(position).pinyin+communities.get(position).communityAddress);
    }

    @Override
    public int getItemCount() {
        return communities == null ? 0 : communities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CommunityRecycleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
