/*
 * Binds trouble-report rows: name, trouble description, a new-progress badge, a status icon, and
 * either a star rating or the report time. A row with a satisfaction value shows the rating bar
 * and hides the time, and a row without one does the reverse. Row views are reused when the list
 * supplies one.
 */
package com.pridelix.broadband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.TroubleReportListInfo;
import com.pridelix.broadband.util.DateUtil;
import com.pridelix.broadband.util.ViewFinder;

import java.util.ArrayList;

public class TroubleReportAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<TroubleReportListInfo> reports;

    public TroubleReportAdapter(ArrayList<TroubleReportListInfo> reports,Context context){
        this.reports = reports;
        this.context = context;
    }

    @Override
    public int getCount() {
        // reports must not be null, since size is called on it directly.
        return reports.size();
    }

    @Override
    public Object getItem(int position) {
        return reports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_trouble_list_item, parent,false);
        }
        TextView tv_trouble_list_item_name = (TextView) ViewFinder.findView(convertView, R.id.tv_trouble_list_item_name);
        TextView tv_trouble_list_item_desc = (TextView) ViewFinder.findView(convertView, R.id.tv_trouble_list_item_desc);
        TextView tv_trouble_list_item_time = (TextView) ViewFinder.findView(convertView, R.id.tv_trouble_list_item_time);
        ImageView iv_status = (ImageView) ViewFinder.findView(convertView, R.id.iv_status);
        ImageView iv_new = (ImageView) ViewFinder.findView(convertView, R.id.iv_new);

        RatingBar rb_satisfaction = (RatingBar) ViewFinder.findView(convertView, R.id.rb_satisfaction);
        // An out-of-range position returns the view without binding anything.
        if (position < reports.size() && position >= 0) {

            TroubleReportListInfo info = reports.get(position);
            // A null entry leaves the reused view's content unchanged.
            if (info != null) {
                // When name is null the label is not written, so a reused view keeps its previous
                // text.
                if (info.name != null)
                    tv_trouble_list_item_name.setText(info.name);

                if (info.satisfaction != null){
                    rb_satisfaction.setVisibility(View.VISIBLE);
                    tv_trouble_list_item_time.setVisibility(View.GONE);
                    // intValue drops any fractional part before the rating is set.
                    rb_satisfaction.setRating(info.satisfaction.intValue());
                }else{
                    rb_satisfaction.setVisibility(View.GONE);
                    tv_trouble_list_item_time.setVisibility(View.VISIBLE);
                    // When formatting yields null, the time label keeps its previous text.
                    if (DateUtil.formatDateMinute(info.time) != null) {
                        tv_trouble_list_item_time.setText(DateUtil.formatDateMinute(info.time));
                    }
                }

                if (info.troubleName != null)
                    tv_trouble_list_item_desc.setText(info.troubleName);

                // Both branches run so a reused row does not keep another report's badge.
                if (info.hasNew == 1) {//是否已读1是有新进度0是没有新进度
                    iv_new.setVisibility(View.VISIBLE);
                } else {
                    iv_new.setVisibility(View.GONE);
                }

                // Status 0 to 3 each map to one icon set as the background; other values keep the
                // reused row's icon.
                switch (info.status) {
                    case 0:
                        iv_status.setBackgroundResource(R.mipmap.unprocessed);
                        break;
                    case 1:
                        iv_status.setBackgroundResource(R.mipmap.processing);
                        break;
                    case 2:
                        iv_status.setBackgroundResource(R.mipmap.processed);
                        break;
                    case 3:
                        iv_status.setBackgroundResource(R.mipmap.complete);
                        break;
                }
            }
        }
        return convertView;
    }
}
