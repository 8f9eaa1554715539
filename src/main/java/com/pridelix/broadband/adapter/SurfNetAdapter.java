/*
 * Lists devices on the network from an observable data source. Each row gets an icon chosen by
 * operating system type, a display name, and either live up and down speeds or a status text. This
 * phone's MAC address is read once at construction with colons turned into dashes. An Android
 * entry whose MAC matches it, ignoring case, gets the host icon. Row views are reused through a
 * view holder kept in each view's tag.
 */
package com.pridelix.broadband.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.SurfNetInfoItem;
import com.pridelix.broadband.util.DateUtil2;
import com.pridelix.broadband.util.ObservableValue;

import java.util.ArrayList;

public class SurfNetAdapter extends DataSourceAdapter<SurfNetInfoItem> {

    String macAddress;
    public SurfNetAdapter(Context context, ObservableValue<ArrayList<SurfNetInfoItem>> dataSource) {
        super(context, dataSource);
        // Colons become dashes so this string can equal the item MAC it is compared with below.
        // For example, "0a:1b:2c" becomes "0a-1b-2c".
        macAddress = DateUtil2.getMacAddress(context).replaceAll(":", "-");
        System.out.println(macAddress);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // One holder is created for each inflated view and kept in its tag, so recycled views skip
        // the view lookups.
        SurfNetViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_surfnet, parent, false);
            holder = new SurfNetViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SurfNetViewHolder) convertView.getTag();
        }

        SurfNetInfoItem surfNetInfoItem = dataSource.getValue().get(position);

        // Types 0, 1 and 3 map to the apple, computer and android icons. Type 2 and any other
        // value use the computer icon.
        switch (surfNetInfoItem.osType) {
            case 0://apple
                holder.ivHeadview.setImageResource(R.mipmap.bg_surfnet_apple);
                // A type-0 device with an empty name is shown with the generic android icon
                // instead.
                if (TextUtils.isEmpty(surfNetInfoItem.name)) {
                    holder.ivHeadview.setImageResource(R.mipmap.bg_surfnet_android);
                }
                break;
            case 1://computer
                holder.ivHeadview.setImageResource(R.mipmap.bg_surfnet_computer);
                break;
            case 3://android
                holder.ivHeadview.setImageResource(R.mipmap.bg_surfnet_android);

                // A MAC equal to this phone's own marks the entry as the host device. Both sides
                // are lowercased, so letter case does not affect the match.
                if(surfNetInfoItem.mac.toLowerCase().equals(macAddress.toLowerCase()))
                {
                    holder.ivHeadview.setImageResource(R.mipmap.bg_surfnet_host_android);
                }
                break;
            default:
                holder.ivHeadview.setImageResource(R.mipmap.bg_surfnet_computer);
        }

        // A non-empty alias is shown first. Otherwise the name is shown, and with neither, "未知设备"
        // is shown.
        if (TextUtils.isEmpty(surfNetInfoItem.alias)) {
            holder.tvHeadname.setText(surfNetInfoItem.name);
            if (TextUtils.isEmpty(surfNetInfoItem.name)) {
                holder.tvHeadname.setText("未知设备");
            }
        } else {
            holder.tvHeadname.setText(surfNetInfoItem.alias);
        }

        // Index 0 shows both speed panels with values in KB/s. Indexes 1 and 2 hide them and show
        // a status text. Each case sets all three visibilities because rows are recycled.
        switch (surfNetInfoItem.index) {
            case 0://在线
                holder.llDownspeed.setVisibility(View.VISIBLE);
                holder.llUpspeed.setVisibility(View.VISIBLE);
                holder.tvSurfStatus.setVisibility(View.GONE);

                holder.tvUpspeed.setText(surfNetInfoItem.getupSpeed() + "KB/s");
                holder.tvDownspeed.setText(surfNetInfoItem.getDownSpeed() + "KB/s");
                break;
            case 1://离线
                holder.llDownspeed.setVisibility(View.GONE);
                holder.llUpspeed.setVisibility(View.GONE);
                holder.tvSurfStatus.setVisibility(View.VISIBLE);

                holder.tvSurfStatus.setText("离线");
                break;
            case 2://黑名单
                holder.llDownspeed.setVisibility(View.GONE);
                holder.llUpspeed.setVisibility(View.GONE);
                holder.tvSurfStatus.setVisibility(View.VISIBLE);

                holder.tvSurfStatus.setText("黑名单");
                break;
        }
        return convertView;
    }
}
