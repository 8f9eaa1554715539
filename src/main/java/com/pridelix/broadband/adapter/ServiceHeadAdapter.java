/*
 * Fills a RecyclerView with service type icons. Each item is sized from the screen width: three
 * items fill the width, or three and a half are visible when there are more than three.
 * onCreateViewHolder and onBindViewHolder hand off to createItemHolder and bindItemHolder, which
 * work on the typed ServiceHeadViewHolder.
 */
package com.pridelix.broadband.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.UserServiceTypeInfo;
import com.pridelix.broadband.util.DisplayUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ServiceHeadAdapter extends RecyclerView.Adapter {

    protected ArrayList<UserServiceTypeInfo> serviceTypes;
    protected Context context;
    public ServiceHeadAdapter(ArrayList<UserServiceTypeInfo> mlistinfo, Context context) {
        super();
        this.serviceTypes = mlistinfo;
        this.context=context;
    }

    public int getItemCount() {
        // A null list counts as zero items, so no holders are created for it.
        return serviceTypes == null ? 0 : serviceTypes.size();
    }

    public ServiceHeadViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_service_head_item, parent, false);
        // With more than three items, the width is the screen width divided by 3.5: 1080 px gives
        // 308 after the int cast. Otherwise it is divided by 3, giving 360.
        if (serviceTypes.size()>3){
            v.setLayoutParams(new ViewGroup.LayoutParams((int) ((float) DisplayUtil.getScreenWidth(context) / 3.5),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }else{
            v.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.getScreenWidth(context)/3,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new ServiceHeadViewHolder(v);
    }

    public void bindItemHolder(ServiceHeadViewHolder holder, int position) {

        ImageLoader.getInstance().displayImage(serviceTypes.get(position).icon, holder.ivServiceHeadItem, NetUserApp.displayImageOptions);
        // Only the last item hides its divider. INVISIBLE keeps the divider's space, so every item
        // keeps the same layout. The other items reset it to VISIBLE because holders are recycled.
        if(position==serviceTypes.size()-1){
            holder.ivServiceHeadDivide.setVisibility(View.INVISIBLE);
        } else {
            holder.ivServiceHeadDivide.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItemHolder((ServiceHeadViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }
}
