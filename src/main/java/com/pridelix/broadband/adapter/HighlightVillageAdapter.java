/*
 * Lists villages the same way as the plain village list, but colors the first match of a search
 * keyword in each community name. The keyword is read when a row is bound, so after setKeyword,
 * rows keep their old highlight until they are bound again.
 */
package com.pridelix.broadband.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.AreaInfo;
import com.pridelix.broadband.util.StringJoinUtil;
import com.pridelix.broadband.util.ViewFinder;

import java.util.ArrayList;

public class HighlightVillageAdapter extends BaseListAdapter<AreaInfo> {
    private String keyword;
    public HighlightVillageAdapter(Context context, ArrayList<AreaInfo> villageList, String keyword) {
        super(context, villageList);
        this.keyword = keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_village_content, viewGroup, false);
        }
        // Only the first occurrence is colored. For example, name "Sunhill Garden" with keyword
        // "hill" gives start 3 and end 7. The keyword must be non-null and must occur in the name
        // for these span bounds to be valid.
        int indexstart = items.get(i).communityName.indexOf(keyword);
        int indexend = indexstart + keyword.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(items.get(i).communityName);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_light_blue));
        // EXCLUSIVE_INCLUSIVE means text inserted right after the span would also take the color.
        // Nothing is inserted here, so only the matched range is colored.
        builder.setSpan(foregroundColorSpan, indexstart, indexend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView tvCommunityDetail = (TextView) ViewFinder.findView(convertView, R.id.tv_community_detail);
        tvCommunityDetail.setText(builder);
        TextView tvCommunityArea = (TextView) ViewFinder.findView(convertView, R.id.tv_community_area);
        // The shared util joins province, city, district and address with dashes for the second
        // line.
        tvCommunityArea.setText(StringJoinUtil.joinWithDash(
                items.get(i).province, items.get(i).city, items.get(i).district, items.get(i).address));
        return convertView;
    }
}
