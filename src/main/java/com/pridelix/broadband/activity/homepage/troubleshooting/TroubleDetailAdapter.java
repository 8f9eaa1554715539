/*
 * Renders the owning TroubleDetailsActivity's handling-feedback entries as timeline rows. Every
 * method reads the activity's feedbackInfos field directly, so the displayed rows follow whichever
 * list the activity holds at the moment notifyDataSetChanged is called. getView reuses recycled
 * rows through a TroubleDetailViewHolder kept as the view tag. It gives the first row highlighted
 * styling and hides the connector on the last row.
 */
package com.pridelix.broadband.activity.homepage.troubleshooting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.TroubleDetail;
import com.pridelix.broadband.util.DateUtil2;

class TroubleDetailAdapter extends BaseAdapter {
    /**
     * Points to the holder of the row bound most recently; each getView call reassigns it, so it
     * carries no per-row state between calls.
     */
    TroubleDetailViewHolder holder = null;
    final TroubleDetailsActivity activity;

    TroubleDetailAdapter(TroubleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Reads the activity's field on each call instead of keeping a copy, so the count tracks
        // the list the activity currently holds.
        return activity.feedbackInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.feedbackInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id because entries carry no stable identity of their own.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available: inflate one and cache its child
        // views in a holder attached with setTag, so later recycles skip the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.adapter_trouble_details, null);
            holder = new TroubleDetailViewHolder(activity);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_adapter_trouble_details_status_and_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_adapter_trouble_details_time);
            holder.sliderView = convertView.findViewById(R.id.view_slider);
            holder.highlightPointer = (ImageView) convertView.findViewById(R.id.iv_adapter_trouble_details_pointer_high_light);
            holder.normalPointer = (ImageView) convertView.findViewById(R.id.iv_adapter_trouble_details_pointer_normal);
            convertView.setTag(holder);
        } else {
            holder = (TroubleDetailViewHolder) convertView.getTag();
        }
        TroubleDetail.HandleFeedbackInfo handleFeedbackInfo = activity.feedbackInfos.get(position);
        // Both branches set both pointers because a recycled row keeps whatever visibility it had
        // at its old position.
        if (position == 0) {
            holder.highlightPointer.setVisibility(View.VISIBLE);
            holder.normalPointer.setVisibility(View.GONE);
        } else {
            holder.highlightPointer.setVisibility(View.GONE);
            holder.normalPointer.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the slider's space in the layout. With three entries,
        // only position 2 hides it.
        holder.sliderView.setVisibility(position == activity.feedbackInfos.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        StringBuffer stringBuffer = new StringBuffer();
        // Each status from 0 to 3 picks a prefix that goes before the content; any other status
        // adds no prefix.
        if (handleFeedbackInfo.status == 2) {
            stringBuffer.append("");
        } else if (handleFeedbackInfo.status == 1) {
            stringBuffer.append("");
        } else if (handleFeedbackInfo.status == 0) {
            stringBuffer.append("");
        } else if (handleFeedbackInfo.status == 3) {
            stringBuffer.append("");
        }
        holder.titleView.setText(stringBuffer.append(handleFeedbackInfo.content).toString());
        holder.timeView.setText(DateUtil2.format(handleFeedbackInfo.time, "yyyy-MM-dd  HH:mm:ss"));
        // Title and time follow the same rule: light blue at position 0, shallow gray everywhere
        // else.
        holder.titleView.setTextColor(position == 0 ? activity.getResources().getColor(R.color.color_light_blue) : activity.getResources().getColor(R.color.color_shallow_gray_up));
        holder.timeView.setTextColor(position == 0 ? activity.getResources().getColor(R.color.color_light_blue) : activity.getResources().getColor(R.color.color_shallow_gray_up));
        return convertView;
    }
}
