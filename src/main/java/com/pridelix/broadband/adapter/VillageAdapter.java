/*
 * Lists villages. Each row shows the community name on one line and the province, city, district
 * and address joined with dashes on the next. It uses the same row layout as the highlighting
 * village adapter but shows the name without styling.
 */
package com.pridelix.broadband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.AreaInfo;
import com.pridelix.broadband.util.StringJoinUtil;
import com.pridelix.broadband.util.ViewFinder;

import java.util.ArrayList;

public class VillageAdapter extends BaseListAdapter<AreaInfo> {
    public VillageAdapter(Context context, ArrayList<AreaInfo> villageList) {
        super(context, villageList);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_village_content, viewGroup, false);
        }
        // Every bind sets both texts, so a recycled row never shows the previous village's values.
        TextView tvCommunityDetail = (TextView) ViewFinder.findView(convertView, R.id.tv_community_detail);
        tvCommunityDetail.setText(items.get(i).communityName);
        TextView tvCommunityArea = (TextView) ViewFinder.findView(convertView, R.id.tv_community_area);
        tvCommunityArea.setText(StringJoinUtil.joinWithDash(
                items.get(i).province, items.get(i).city, items.get(i).district, items.get(i).address));
        return convertView;
    }
}
