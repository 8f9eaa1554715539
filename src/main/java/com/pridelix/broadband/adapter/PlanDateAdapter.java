/*
 * Lists the duration options of a plan. Each row shows the length, any bonus time and a price in
 * yuan. A flag set at construction picks the renew price or the regular price. setEnabled grays
 * out every row and swaps the selection image.
 */
package com.pridelix.broadband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.PlanInfoDetailList;
import com.pridelix.broadband.util.ViewFinder;

import java.util.ArrayList;

/**
 * 套餐年月列表
 */
public class PlanDateAdapter extends BaseListAdapter<PlanInfoDetailList> {

    /**
     * Starts true. When false, every row is drawn in gray with the plain list image.
     */
    private boolean enabled = true;
    /**
     * When true, rows show renewPrice; otherwise they show price. It is fixed for the adapter's
     * lifetime.
     */
    private boolean useDiscountPrice;

    public PlanDateAdapter(Context context, ArrayList<PlanInfoDetailList> data, boolean useDiscountPrice) {
        super(context, data);
        this.useDiscountPrice = useDiscountPrice;
    }

    /**
     * Refreshes right away so rows already on screen are rebound with the new colors and image.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.view_choose_date_year, viewGroup, false);
        }
        PlanInfoDetailList planInfoList  = items.get(i);
        TextView tvOpenBookingName = (TextView)
                ViewFinder.findView(convertView, R.id.tv_open_booking_name);
        // tariffType 1 means years and anything else means months. For example, openTime 6,
        // tariffType 0 and giveTime 1 give "6月(赠1", then the unit name for giveTimeUnit, then ")".
        // A giveTime of 0 adds nothing.
        tvOpenBookingName.setText(planInfoList.openTime + (planInfoList.tariffType == 1 ? "年" : "月"));
        if (planInfoList.giveTime != 0) {
            tvOpenBookingName.append("(赠" + planInfoList.giveTime + PlanInfoDetailList.timeUnitName(planInfoList.giveTimeUnit) + ")");
        }
        TextView tvOpenBookingPrice = (TextView)
                ViewFinder.findView(convertView, R.id.tv_open_booking_price);
        if (useDiscountPrice) {
            tvOpenBookingPrice.setText(planInfoList.renewPrice + "元");
        } else {
            tvOpenBookingPrice.setText(planInfoList.price + "元");
        }
        ImageView ivChooseItem = (ImageView) ViewFinder.findView(convertView, R.id.iv_choose_item);
        // Both branches set every color and the image, so a recycled row never keeps the other
        // state's look.
        if(!enabled) {
            tvOpenBookingName.setTextColor(context.getResources().getColor(R.color.color_shallow_gray));
            tvOpenBookingPrice.setTextColor(context.getResources().getColor(R.color.color_shallow_gray));
            ivChooseItem.setImageResource(R.mipmap.btn_broadband_list);
        } else {
            // A color state list is used here, so the text color can change with view state if
            // that resource defines states.
            tvOpenBookingName.setTextColor(context.getResources().getColorStateList(R.color.color_pale_yellow));
            tvOpenBookingPrice.setTextColor(context.getResources().getColorStateList(R.color.color_pale_yellow));
            ivChooseItem.setImageResource(R.drawable.bg_choose_date_src);
        }
        return convertView;
    }

}
