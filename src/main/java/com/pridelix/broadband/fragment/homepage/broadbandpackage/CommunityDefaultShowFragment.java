/*
 * Shows the communities offering broadband in the selected city and district, and lets the user
 * change that area. The selected area lives in areaStore.areas: each new value updates the label,
 * queries areaApi.getAreas, sorts the results by pinyin initial and fills the indexed list, and a
 * tap opens BroadbandPackageActivity. An area comes from a cached location, or from the picker,
 * which opens whenever areaStore.provinces emits and writes its choice back into areaStore.areas.
 * setUp registers these subscribers and then starts a two-second timer that calls loadLocation.
 * Every subscription goes into destroySubscriptions.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.api.AreaApi;
import com.pridelix.broadband.api.AreaRepository;
import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.AreaInfo;
import com.pridelix.broadband.module.entities.ProvinceInfo;
import com.pridelix.broadband.util.LocationUtil;
import com.pridelix.broadband.util.LogUtil;
import com.pridelix.broadband.util.PinyinUtil;
import com.pridelix.broadband.util.SimpleSubscriber;
import com.pridelix.broadband.view.AreaPickerDialog;
import com.pridelix.broadband.view.AreaSelectListener;
import com.pridelix.broadband.view.IndexRecycleView;
import com.pridelix.broadband.view.SelectedArea;
import com.pridelix.broadband.view.ThrottledClickListener;
import com.pridelix.broadband.activity.homepage.broadbandpackage.BroadbandPackageActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit.RetrofitError;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommunityDefaultShowFragment extends MyBaseFragment{
    @Bind(R.id.tv_village_position)
    TextView tvVillagePosition;
    @Bind(R.id.iv_village_choose)
    ImageView ivVillageChoose;
    @Bind(R.id.fl_village_choose)
    FrameLayout flVillageChoose;
    @Bind(R.id.ll_village_default)
    LinearLayout llVillageDefault;
    @Bind(R.id.rv_village_content)
    IndexRecycleView rvVillageContent;

    /**
     * A new picker is built on every showAreaPicker call and replaces the previous one; the
     * selection listener reaches it again through createDialog() to dismiss it.
     */
    AreaPickerDialog areaPicker;
    @Bind(R.id.fl_loading)
    FrameLayout flLoading;


    /**
     * Holds the selected area and the province list as observable values; setting areas re-runs
     * the community query set up in setUp.
     */
    AreaRepository areaStore = new AreaRepository();
    AreaApi areaApi = new AreaApi();

    /**
     * 位置助手
     */
    private LocationUtil locationHelper = new LocationUtil();

    /**
     * Flattens the province tree into name arrays for the picker. Cities are keyed by province
     * name and districts by AreaPickerDialog.areaKey(province, city), so two provinces may share
     * a city name.
     */
    private void showAreaPicker(ArrayList<ProvinceInfo> result) {
        // The arrays stay index-aligned with result: provinces[i] is result.get(i).name, and
        // cities maps that name to city2, whose entry j keys districts through
        // areaKey(provinces[i], city2[j]).
        String provinces[] = new String[result.size()];
        Map<String,String[]> cities = new HashMap<>();
        Map<String,String[]> districts = new HashMap<>();
        for (int i = 0;i<result.size();i++)
        {
            provinces[i]= result.get(i).name;

            String city2[] = new String[result.get(i).cities.size()];
            for (int j = 0;j<city2.length;j++)
            {
                city2[j] = result.get(i).cities.get(j).name;
                String district2[] = new String[result.get(i).cities.get(j).districts.size()];
                for (int k = 0;k<district2.length;k++)
                {
                    district2[k] = result.get(i).cities.get(j).districts.get(k).name;
                    result.get(i).cities.get(j).districts.get(k).subAreas.size();
                }
                districts.put(AreaPickerDialog.areaKey(provinces[i],city2[j]),district2);
            }
            cities.put(provinces[i],city2);
        }
        areaPicker = new AreaPickerDialog(getActivity(), provinces, cities, districts);
        areaPicker.setAreaListener(new AreaSelectListener() {
            // Copies the picked names into a new AreaInfo and publishes it to areaStore.areas; the
            // areas subscriber in setUp then relabels the header and reloads the community list.
            @Override
            public void onAreaSelected(int i, SelectedArea selectedArea) {
                LogUtil.log(tag,"查询省市区:"+selectedArea.getProvince()+"-"+selectedArea.getCity()+"-"+selectedArea.getDistrict());
                AreaInfo areaInfo = new AreaInfo();
                areaInfo.province = selectedArea.getProvince();
                areaInfo.city= selectedArea.getCity();
                areaInfo.district= selectedArea.getDistrict();
                areaStore.areas.setValue(areaInfo);
                areaPicker.createDialog().dismiss();
            }
        });
        // The earlier choice is restored only after the dialog is shown, and only when an area is
        // set and getCurrentAreaCode() is nonzero.
        areaPicker.createDialog().show();
        if (areaStore.areas.getValue() != null && areaStore.getCurrentAreaCode() != 0){
            areaPicker.setSelectedArea(areaStore.areas.getValue());
        }
    }


    /**
     * Runs from onCreateView after binding, because the listeners use the bound views. Both
     * subscribers are registered before the timer can call loadLocation, so the area or province
     * list that loadLocation leads to reaches a listener.
     */
    private void setUp() {
        // Starts the location lookup early; loadLocation later uses its result only if
        // isLocationCached() reports true.
        locationHelper.scheduleLocation(100);

        // 监听区县变化
        destroySubscriptions.add(areaStore.areas.observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentErrorSubscriber<AreaInfo>(this) {
                    // The label reads city and district joined by a dash, for example city "A" and
                    // district "B" give "A-B". Each area change adds a fresh query subscription to
                    // destroySubscriptions.
                    @Override
                    public void onNext(AreaInfo areaInfo) {
                        super.onNext(areaInfo);
                        tvVillagePosition.setText(areaInfo.city+"-"+areaInfo.district);
                        showLoading();
                        // 加载地址
                        destroySubscriptions.add(areaApi.getAreas(areaInfo.province,areaInfo.city,areaInfo.district)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new FragmentResultSubscriber<ArrayList<AreaInfo>>(CommunityDefaultShowFragment.this) {
                                    // Sorting by first pinyin letter groups the list by initial
                                    // for the letter bar that updateLetterBarOnLayout builds from
                                    // this same list. Collections.sort is stable, so names with
                                    // the same initial keep the order the server sent.
                                    @Override
                                    public void onNext(final ArrayList<AreaInfo> list) {
                                        super.onNext(list);
                                        Collections.sort(list, new Comparator<AreaInfo>() {

                                            // Compares only the first pinyin character: initials
                                            // 'b' and 'c' give -1, and two names both starting
                                            // with 'b' give 0.
                                            public int compareByInitial(AreaInfo r1, AreaInfo r2) {
                                                char c1 = PinyinUtil.toPinyin(r1.name).charAt(0);
                                                char c2 = PinyinUtil.toPinyin(r2.name).charAt(0);
                                                return c1 > c2 ? 1 : (c1 < c2 ? -1 : 0);
                                            }
                                            @Override
                                            public int compare(AreaInfo lhs, AreaInfo rhs) {
                                                return compareByInitial(lhs, rhs);
                                            }
                                        });
                                        rvVillageContent.setData(list);
                                        // The listener captures the sorted list, so position
                                        // indexes the same order that setData displays. The tapped
                                        // AreaInfo is passed as a Parcelable extra under
                                        // "BROADBAND_DATA".
                                        rvVillageContent.setRecycleItemOnclick(new ThrottledClickListener() {
                                            @Override
                                            public void onThrottledItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                super.onThrottledItemClick(parent, view, position, id);
                                                Intent i = new Intent(getActivity(), BroadbandPackageActivity.class);
                                                i.putExtra("BROADBAND_DATA", (Parcelable) list.get(position));
                                                startActivity(i);
                                            }
                                        });
                                        rvVillageContent.updateLetterBarOnLayout(list);
                                    }

                                    // A RetrofitError shows the network error view. Any other
                                    // error shows a not-yet-available message built from the city
                                    // and district currently held in areaStore.areas.
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        hideLoading();
                                        if (e instanceof RetrofitError) {
                                            showNetworkError();
                                        } else {
                                            showEmptyMessage(areaStore.areas.getValue().city + areaStore
                                                    .areas.getValue().district + "  暂未开通宽带，\n我们将竭尽全力开辟，谢谢关心");
                                        }
                                    }
                                }));
                    }
                }));
        // 监听省份变化
        destroySubscriptions.add(areaStore.provinces.observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentErrorSubscriber<ArrayList<ProvinceInfo>>(this) {
                    // Ignores aList and reads areaStore.provinces.getValue(), so each emission
                    // builds and shows a new picker from the stored list.
                    @Override
                    public void onNext(ArrayList<ProvinceInfo> aList) {
                        super.onNext(aList);
                        showAreaPicker(areaStore.provinces.getValue());
                    }
                }));
        // 同步区县
        ivVillageChoose.setOnClickListener(new ThrottledClickListener() {
            // Shows a progress dialog and loads provinces. The picker is opened only by the
            // provinces subscriber above, not by this call's result subscriber.
            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);
                showProgressDialog();
                destroySubscriptions.add(areaStore.loadProvinces()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FragmentResultSubscriber<ArrayList<ProvinceInfo>>(CommunityDefaultShowFragment.this)));
            }
        });

        // 加载地址列表

        showLoading();
        // timer is a static RxJava method, so the just("") value plays no part. One Long is
        // emitted two seconds after subscription, and its onNext calls loadLocation.
        destroySubscriptions.add(Observable.just("").timer(2, TimeUnit.SECONDS).subscribe(new SimpleSubscriber<Long>(){
            @Override
            public void onNext(Long l) {
                super.onNext(l);
                loadLocation();
            }
        }));
    }

    /**
     * With a cached location, the area is published directly and the list loads for it. Otherwise
     * provinces are loaded so the user can pick an area from the picker.
     */
    final void loadLocation(){
        if (locationHelper.isLocationCached()) {
            AreaInfo area = new AreaInfo();
            area.province = locationHelper.getProvince();
            area.city = locationHelper.getCity();
            area.district = locationHelper.getDistrict();
            areaStore.areas.setValue(area);

        } else {
            // 省份()
            destroySubscriptions.add(areaStore.loadProvinces()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FragmentResultSubscriber<ArrayList<ProvinceInfo>>(this)));
        }
    }

    /**
     * Re-publishing the current area re-runs the community query for it. When no area has been set
     * yet, it falls back to the same location-or-picker path used at startup.
     */
    @Override
    protected void reloadData() {
        super.reloadData();
        if (areaStore.areas.getValue() != null) {
            areaStore.areas.setValue(areaStore.areas.getValue()); //找到缓存区
        } else {
            loadLocation();
        }
    }

    /**
     * The views are bound before setLoadStateView and setUp because both use bound views. setUp
     * runs again each time the view is recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_village_show_text, container, false);
        ButterKnife.bind(this, v);
        setLoadStateView(flLoading);
        setUp();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
