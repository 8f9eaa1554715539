/*
 * Fills a list view with broadband packages from an observable list and opens the package chooser
 * when a row is tapped. Every call reads the observable's current value, so rows show whatever
 * list it holds at that moment. Callers set the area, area id, name and village id from outside.
 * Those values, plus the tapped package's id and name, go into the chooser intent, so they must be
 * set before any row is clicked.
 */
package com.pridelix.broadband.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.homepage.broadbandpackage.PackageChooseActivity;
import com.pridelix.broadband.module.entities.BroadbandInfo;
import com.pridelix.broadband.util.ObservableValue;
import com.pridelix.broadband.util.ViewFinder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BroadbandPackageAdapter extends BaseAdapter {
    private Context context;
    private ObservableValue<ArrayList<BroadbandInfo>> broadbandList;
    /**
     * These start empty until the setters run, and they are passed unchanged to the chooser
     * screen.
     */
    private String area = "";
    private String areaId = "";
    private String name = "";
    private int villageId;

    public BroadbandPackageAdapter(ObservableValue<ArrayList<BroadbandInfo>> broadbandList, Context context) {
        super();
        this.broadbandList = broadbandList;
        this.context = context;
    }

    /**
     * The row listener calls this. The package is looked up from the current list value at click
     * time, not at bind time.
     */
    final void openPackageChooser(final int position, View view) {
        Intent intent = new Intent(context, PackageChooseActivity.class);
        intent.putExtra("area", area);
        intent.putExtra("areaId", areaId);
        intent.putExtra("broadbandId", broadbandList.getValue().get(position).id);
        intent.putExtra("broadbandName", broadbandList.getValue().get(position).name);
        intent.putExtra("name", name);
        intent.putExtra("villageId", villageId);
        context.startActivity(intent);
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getCount() {
        // A null list value counts as zero rows. getItem and getView read the value without a null
        // check, so they rely on getCount having returned a positive count.
        return broadbandList.getValue() == null ? 0 : broadbandList.getValue().size();
    }

    @Override
    public Object getItem(int i) {
        return broadbandList.getValue().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_broadband_package_item, viewGroup, false);
        }
        TextView breif = (TextView) ViewFinder.findView(convertView, R.id.tv_breif);
        breif.setText(broadbandList.getValue().get(i).brief);
        TextView averageMoney = (TextView) ViewFinder.findView(convertView, R.id.tv_average_money);
        String minPerice = broadbandList.getValue().get(i).minAvgPrice;
        String maxPerice = broadbandList.getValue().get(i).maxAvgPrice;
        // When both bounds match, only one price is shown: min "50" and max "50" give ￥50.
        // Otherwise a range is shown, such as ￥50-80.
        if (minPerice.equals(maxPerice)) {
            averageMoney.setText("￥" + broadbandList.getValue().get(i).minAvgPrice);
        } else {
            averageMoney.setText("￥" + broadbandList.getValue().get(i).minAvgPrice + "-" +
                    broadbandList.getValue().get(i).maxAvgPrice);
        }
        ImageView ivBroadbandItem = (ImageView) ViewFinder.findView(convertView, R.id.iv_broadband_item);

        ImageLoader.getInstance().displayImage(broadbandList.getValue().get(i).icon, ivBroadbandItem, NetUserApp.displayImageOptions);
        // Each bind attaches a new listener, so a recycled row opens the package at its current
        // position.
        convertView.setOnClickListener(BroadbandItemClickListener.create(this,i));
        return convertView;
    }


}
