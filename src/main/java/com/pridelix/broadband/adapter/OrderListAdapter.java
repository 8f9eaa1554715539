/*
 * Binds order items to rows: icon, plan name, duration with its unit, an optional gift period,
 * price, a status label with colour, the address, and a renew or install badge. Row views are
 * reused, so each field that depends on the item is written again on every bind. Images load
 * asynchronously through the shared ImageLoader using the app-wide display options.
 */
package com.pridelix.broadband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.OrderListInfo.OrderItem;
import com.pridelix.broadband.module.entities.PersonalOrderInfo;
import com.pridelix.broadband.util.ViewFinder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class OrderListAdapter extends BaseListAdapter<OrderItem> {

    private final int viewType = 1;
    public OrderListAdapter(Context context, ArrayList<OrderItem> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order_list_item,
                    parent, false);
        }
        ImageView imageView = (ImageView) ViewFinder.findView(convertView, R.id.iv_order_item_icon);
        // icon may hold several entries separated by semicolons, and only the first is loaded. For
        // example, "a.png;b.png" loads "a.png".
        ImageLoader.getInstance().displayImage(items.get(position).icon.split(";")[0], imageView , NetUserApp.displayImageOptions);
        TextView tv_order_item_name = (TextView) ViewFinder.findView(convertView,
                R.id.tv_order_item_name);
        tv_order_item_name.setText(items.get(position).planName);

        TextView tv_order_item_units = (TextView) ViewFinder.findView(convertView,
                R.id.tv_order_item_units);

        // tariffType 0 gives the day unit "天". Otherwise type 1 gives the year unit "年", and
        // anything else gives the month unit "月". For example, tariffType 2 with type 1 shows "年".
        if (items.get(position).tariffType == 0) {
            tv_order_item_units.setText("天");
        }else if (items.get(position).type == 1) {
            tv_order_item_units.setText("年");
        }else {
            tv_order_item_units.setText("月");
        }

        TextView tv_order_item_count = (TextView) ViewFinder.findView(convertView,
                R.id.tv_order_item_count);
        tv_order_item_count.setText(items.get(position).timeLimit);
        TextView tv_give_units = (TextView) ViewFinder.findView(convertView,
                R.id.tv_give_units);
        TextView tv_give_count = (TextView) ViewFinder.findView(convertView,
                R.id.tv_give_count);
        // A gift appears only for non-day tariffs with a positive giveTime, for example "月+赠"
        // followed by the gift count and unit. Otherwise both gift labels are cleared so a reused
        // row does not keep an earlier order's gift.
        if (items.get(position).tariffType != 0 && items.get(position).giveTime > 0){
            tv_order_item_units.append("+赠");

            tv_give_units.setText(PersonalOrderInfo.timeUnitName(items.get(position).giveTimeUnit));
            tv_give_count.setText(items.get(position).giveTime +"");
        } else {
            tv_give_units.setText("");
            tv_give_count.setText("");
        }

        TextView tv_order_item_money = (TextView) ViewFinder.findView(convertView,
                R.id.tv_order_item_money);
        tv_order_item_money.setText(items.get(position).price);

        TextView tv_order_item_statu = (TextView) ViewFinder.findView(convertView,
                R.id.tv_order_item_statu);
        // -1 is cancelled, 0 is waiting, and 1 and 2 both show the success text and colour. Any
        // other value leaves whatever the reused row showed before.
        switch (items.get(position).orderStatus) {
            case -1:
                tv_order_item_statu.setText(context.getResources().getString(R.string.order_state_cancel));
                tv_order_item_statu.setTextColor(context.getResources().getColor(R.color.color_order_cancel));
                break;
            case 0:
                tv_order_item_statu.setText(context.getResources().getString(R.string.order_state_waiting));
                tv_order_item_statu.setTextColor(context.getResources().getColor(R.color.color_order_waitting));
                break;
            case 1:
                tv_order_item_statu.setText(context.getResources().getString(R.string.order_state_success));
                tv_order_item_statu.setTextColor(context.getResources().getColor(R.color.color_order_success));
                break;
            case 2:
                tv_order_item_statu.setText(context.getResources().getString(R.string.order_state_success));
                tv_order_item_statu.setTextColor(context.getResources().getColor(R.color.color_order_success));
                break;
        }

        TextView tv_order_item_adress = (TextView) ViewFinder.findView(convertView,
                R.id.tv_order_item_adress);
        tv_order_item_adress.setText(items.get(position).address);

        ImageView iv_order_item_new_state = (ImageView) ViewFinder.findView(convertView,
                R.id.iv_order_item_new_state);
        // renew equal to 1 shows the renew badge; any other value shows the install badge.
        if (items.get(position).renew == 1){
            iv_order_item_new_state.setImageResource(R.mipmap.bg_appoint_list_item_renew);
        }else {
            iv_order_item_new_state.setImageResource(R.mipmap.bg_appoint_list_item_install);
        }
        return convertView;
    }
}
