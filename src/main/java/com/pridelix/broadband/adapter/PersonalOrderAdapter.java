/*
 * Binds one personal order to each row. A row shows the plan name, an icon chosen by appointment
 * type, a duration or move-fee label, an optional price, the joined address, and a status label
 * whose color and timestamp depend on the status. Each status takes its time from a different
 * field: -1 uses createTime, 0 uses modifyTime, 1 uses confirmTime, and 2 and 3 use completeTime.
 */
package com.pridelix.broadband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.PersonalOrderInfo;
import com.pridelix.broadband.util.DateUtil;
import com.pridelix.broadband.util.StringJoinUtil;
import com.pridelix.broadband.util.ViewFinder;

import java.util.ArrayList;

/**
 * 个人订单列表项
 */
public class PersonalOrderAdapter extends BaseListAdapter<PersonalOrderInfo> {

    public PersonalOrderAdapter(Context context, ArrayList<PersonalOrderInfo> data) {
        super(context, data);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_appoint_list_item, viewGroup, false);
        }
        PersonalOrderInfo info = items.get(i);
        TextView tvSubject = (TextView) ViewFinder.findView(convertView, R.id.tv_subject);
        tvSubject.setText(info.planName);

        ImageView ivBroadbandState = (ImageView) ViewFinder.findView(convertView, R.id.iv_broadband_state);
        // Type 1 gets the renew icon and type 3 the move icon. Types 0, 2 and any other value fall
        // back to the install icon.
        switch (info.appointmentType) {
            case 0:
                ivBroadbandState.setImageResource(R.mipmap.bg_appoint_list_item_install);
                break;
            case 1:
                ivBroadbandState.setImageResource(R.mipmap.bg_appoint_list_item_renew);
                break;
            case 3:
                ivBroadbandState.setImageResource(R.mipmap.bg_appoint_list_item_move);
                break;
            default:
                ivBroadbandState.setImageResource(R.mipmap.bg_appoint_list_item_install);
        }

        TextView timeLimit = (TextView) ViewFinder.findView(convertView, R.id.tv_time_limit);
        // Non-move orders show a duration, where type 1 means years and anything else means
        // months. For example, timeLimit 2, type 1 and giveTime 3 give "开通时长：2年+赠3" followed by
        // the unit name for giveTimeUnit.
        if (info.appointmentType != 3) {
            timeLimit.setText("开通时长：" + info.timeLimit +
                    (info.type == 1 ? "年" : "月"));
            if (info.giveTime > 0) {
                timeLimit.append("+赠" + info.giveTime + PersonalOrderInfo.timeUnitName(info.giveTimeUnit));
            }
        } else {
            timeLimit.setText("移机费用");
        }

        TextView tvPrice = (TextView) ViewFinder.findView(convertView, R.id.tv_price);
        // A zero or negative price hides the view. VISIBLE is set explicitly because a recycled
        // row may have been hidden before.
        if (info.price > 0f) {
            tvPrice.setText("￥" + info.price);
            tvPrice.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setVisibility(View.GONE);
        }
        TextView tvAddress = (TextView) ViewFinder.findView(convertView, R.id.tv_address);
        // Province, city, district, community address, community and detailed address are joined
        // by the shared util into one line.
        tvAddress.setText(StringJoinUtil.joinAll(
                info.province, info.city, info.district,
                info.communityAddress, info.community, info.detailedAddress));


        TextView timeStamp = (TextView) ViewFinder.findView(convertView, R.id.tv_time);
        TextView tvState = (TextView) ViewFinder.findView(convertView, R.id.tv_state);
        // The time fields are numeric strings. Long.parseLong throws NumberFormatException if the
        // field used for the current status is null or not a number.
        switch (info.status) {
            case -1:
                tvState.setText(context.getResources().getString(R.string.appoint_state_cancel));
                tvState.setTextColor(context.getResources().getColor(R.color.color_order_cancel));
                timeStamp.setText(DateUtil.formatDateTime(Long.parseLong(info.createTime)));
                break;
            case 0:
                tvState.setText(context.getResources().getString(R.string.appoint_state_already));
                tvState.setTextColor(context.getResources().getColor(R.color.color_order_waitting));
                timeStamp.setText(DateUtil.formatDateTime(Long.parseLong(info.modifyTime)));
                break;
            case 1:
                tvState.setText(context.getResources().getString(R.string.appoint_state_taken));
                tvState.setTextColor(context.getResources().getColor(R.color.color_light_yellow_red));
                timeStamp.setText(DateUtil.formatDateTime(Long.parseLong(info.confirmTime)));
                break;
            case 2:
            case 3:
                tvState.setText(context.getResources().getString(R.string.appoint_state_completed));
                tvState.setTextColor(context.getResources().getColor(R.color.color_order_success));
                // Statuses 2 and 3 share the completed label, its color and completeTime.
                timeStamp.setText(DateUtil.formatDateTime(Long.parseLong(info.completeTime)) + "");
                break;
        }
        return convertView;
    }
}
