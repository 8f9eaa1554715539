/*
 * Feeds a sticky-header grid. The grid asks getHeaderId to group positions, getHeaderView to draw
 * the group label, and getView to draw each cell. A single externally chosen highlightPosition
 * makes its cell blue with white text, and every other cell is white with gray text. Both colour
 * branches run on every bind because cell views are reused.
 */
package com.pridelix.broadband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.CommunityInfo;
import com.pridelix.broadband.util.ObservableValue;
import com.pridelix.broadband.util.ViewFinder;
import com.pridelix.broadband.view.ThrottledClickListener;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.ArrayList;

/**
 * Grid adapter whose items sit under sticky headers; the header is chosen by each item's sortLetter
 * (the first pinyin letter), and tapping an item publishes its position through clickCallback.
 */
public class CommunityAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    private ArrayList<CommunityInfo> communities;

    private Context context;
    /**
     * Carries the tapped cell's position; observers read it against the same communities list.
     */
    public ObservableValue<Integer> clickCallback = new ObservableValue<Integer>();

    /**
     * -1 means no highlight. setHighlightPosition does not call notifyDataSetChanged, so a new
     * value appears only once cells are bound again.
     */
    private int highlightPosition = -1;

    /**
     * Items with the same sortLetter share one header, so items of a letter should be next to each
     * other in the list.
     */
    @Override
    public long getHeaderId(int position) {
        // sortLetter widens to a long, so items with equal letters get equal header ids.
        return communities.get(position).sortLetter;
    }

    @Override
    public View getHeaderView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The header view is reused when one is passed in, and only its label is rewritten.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_community_expand_head, parent, false);
        }

        TextView headname = (TextView) ViewFinder.findView(convertView, R.id.tv_headname);
        // The header label is the letter itself, e.g. 'B' shows "B".
        headname.setText(communities.get(position).sortLetter + "");
        return convertView;
    }

    public void setHighlightPosition(int position) {
        highlightPosition = position;
    }

    public CommunityAdapter(ArrayList<CommunityInfo> communities, Context context) {
        this.communities = communities;
        this.context = context;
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
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.community_item_over, parent, false);
        }

        TextView item = (TextView) convertView.findViewById(R.id.item);

        item.setText(communities.get(position).name);

        // Reused cells may have been highlighted earlier, so the normal colours are reapplied in
        // the other branch.
        if (highlightPosition != -1 && highlightPosition == position) {
            item.setTextColor(context.getResources().getColor(R.color.color_deep_white));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.color_center_blue));
        } else {
            item.setTextColor(context.getResources().getColor(R.color.color_shallow_gray));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.color_deep_white));
        }

        // A new listener is set on each bind so a reused cell reports its current position, not
        // the one it was first built for.
        item.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);
                clickCallback.setValue(position);
            }
        });
        return convertView;
    }
}
