package com.pridelix.broadband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.CommunityInfo;

import java.util.ArrayList;

/**
 * Community names for the plain grid of the community chooser (fewer than 18 communities). The
 * grid is single-choice and takes the item clicks itself, so the cells have no listeners; the
 * checked cell is activated, which its background and text colour show.
 */
public class CommunityGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CommunityInfo> communities;

    public CommunityGridAdapter(Context context, ArrayList<CommunityInfo> communities) {
        this.context = context;
        this.communities = communities;
    }

    @Override
    public int getCount() {
        return communities == null ? 0 : communities.size();
    }

    @Override
    public Object getItem(int position) {
        return communities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_community_grid_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_community_grid_name);
        name.setText(communities.get(position).name);
        return convertView;
    }
}
