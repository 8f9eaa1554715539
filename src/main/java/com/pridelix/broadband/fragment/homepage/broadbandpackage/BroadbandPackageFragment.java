/*
 * Shows broadband packages for one area and lets the user change that area. Intent extras, a
 * cached location and the picker dialog all end in saveArea, which sets a value on
 * areaRepository.areas. The areas subscriber from setupReactions answers each value by resolving
 * an area code, checking that service is open there and fetching packages. The adapter holds
 * packageRepository.broadbandList, and a second subscriber redraws the list whenever that list
 * emits. Every subscription goes into destroySubscriptions, and initViews creates the adapter and
 * both subscribers before the first area is loaded.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridelix.broadband.R;
import com.pridelix.broadband.adapter.BroadbandPackageAdapter;
import com.pridelix.broadband.api.AreaRepository;
import com.pridelix.broadband.api.BroadbandRepository;
import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.AreaInfo;
import com.pridelix.broadband.module.entities.BroadbandInfo;
import com.pridelix.broadband.module.entities.ProvinceInfo;
import com.pridelix.broadband.util.LocationUtil;
import com.pridelix.broadband.util.LogUtil;
import com.pridelix.broadband.util.SimpleSubscriber;
import com.pridelix.broadband.view.AreaPickerDialog;
import com.pridelix.broadband.view.AreaSelectListener;
import com.pridelix.broadband.view.SelectedArea;
import com.pridelix.broadband.view.ThrottledClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页宽带套餐fragment
 */
public class BroadbandPackageFragment extends MyBaseFragment {

    /**
     * Passed to setLoadStateView, so the loading, empty and message states from the base fragment
     * appear in this container.
     */
    @Bind(R.id.fl_load_state)
    FrameLayout flLoadState;
    @Bind(R.id.lv_broadband_packge)
    ListView lvBroadbandPackge;
    /**
     * Shows the current district with a location icon; tapping it loads provinces and opens the
     * area picker.
     */
    @Bind(R.id.iv_top_bar_right)
    TextView ivTopBarRight;
    @Bind(R.id.tv_top_bar_title)
    TextView tvTopBarTitle;
    
    /**
     * Created in initViews; showSavedArea later asks this same instance whether a location is
     * cached.
     */
    private LocationUtil locator;
    
    BroadbandPackageAdapter adapter;

    /**
     * Its broadbandList is given to the adapter, so the adapter and the list subscriber in
     * setupReactions read the same data.
     */
    private BroadbandRepository packageRepository = new BroadbandRepository();

    AreaRepository areaRepository = new AreaRepository();

    /**
     * Replaced by a new dialog on every showProvincePicker call.
     */
    AreaPickerDialog areaPicker;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_broadband_package, container, false);
        // Binding must come before setLoadStateView and initViews, because both use the bound
        // fields.
        ButterKnife.bind(this, view);
        setLoadStateView(flLoadState);
        initViews();
        return view;
    }

    private void initViews() {
        locator = new LocationUtil();
        locator.scheduleLocation(1);
        tvTopBarTitle.setText("宽带套餐");
        Drawable img = getResources().getDrawable(
                R.drawable.btn_bar_location);
        // setCompoundDrawables draws nothing until the drawable has bounds, so they are set to its
        // own minimum size.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());

        ivTopBarRight.setCompoundDrawables(null, null, img, null);
        ivTopBarRight.setTextColor(getResources().getColor(R.color.color_green_blue));
        ivTopBarRight.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                // The progress dialog covers the province fetch; the picker opens when the
                // loadProvinces subscriber receives the data.
                showProgressDialog();
                loadProvinces();
            }
        });
        adapter = new BroadbandPackageAdapter(packageRepository.broadbandList, getActivity());
        lvBroadbandPackge.setAdapter(adapter);
        setupReactions();
        loadSavedArea();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // Reloading repeats the whole area lookup, so a fresh areas value starts the package query
        // again.
        loadSavedArea();
    }

    private void setupReactions() {
        destroySubscriptions.add(
                areaRepository.areas.observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new SimpleSubscriber<AreaInfo>() {
                            @Override
                            public void onNext(AreaInfo areaInfo) {
                                super.onNext(areaInfo);
                                // Every area value starts its own package query.
                                ivTopBarRight.setText(areaInfo.district);
                                subscribePackages(areaInfo.province, areaInfo.city, areaInfo.district);
                            }
                        })
        );

        destroySubscriptions.add(
                packageRepository.broadbandList.observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new SimpleSubscriber<ArrayList<BroadbandInfo>>() {
                            @Override
                            public void onNext(ArrayList<BroadbandInfo> broadbandInfos) {
                                super.onNext(broadbandInfos);
                                // Only a redraw is needed, because the adapter already holds this
                                // same list.
                                adapter.notifyDataSetChanged();
                            }
                        })
        );
    }

    /**
     * Renew mode takes the area straight from the extras and hides the area button, so the user
     * cannot switch areas. In every other case a one-second timer runs showSavedArea on the main
     * thread.
     */
    private synchronized void loadSavedArea() {
        showLoading();
        if (getIntentExtras() != null && getIntentExtras().getBoolean("BROADBAND_RENEW", false)) {
            ivTopBarRight.setVisibility(View.GONE);
            saveArea(getIntentExtras().getString("BROADBAND_PROVINCE"),
                    getIntentExtras().getString("BROADBAND_CITY"),
                    getIntentExtras().getString("BROADBAND_DISTRICT"));
        } else {
            destroySubscriptions.add(Observable.timer(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> showSavedArea()));
        }
    }

    /**
     * The area comes first from a BROADBAND_DATA extra, then from a cached location. With neither,
     * the button shows "请选择" and the picker opens.
     */
    final void showSavedArea() {
        if (getIntentExtras() != null && getIntentExtras().get("BROADBAND_DATA") != null) {
            AreaInfo data = (AreaInfo) getIntentExtras().get("BROADBAND_DATA");
            ivTopBarRight.setText(data.district);
            saveArea(data.province, data.city, data.district);
        } else {
            if (!locator.isLocationCached()) {
                ivTopBarRight.setText("请选择");
                loadProvinces();
            } else {
                ivTopBarRight.setText(locator.getDistrict());
                saveArea(locator.getProvince(), locator.getCity(), locator.getDistrict());
            }
        }
    }

    /**
     * This only stores the area. Packages load when areas.observable emits, through the subscriber in
     * setupReactions.
     */
    public void saveArea(String province, String city, String district) {
        AreaInfo info = new AreaInfo();
        info.province = province;
        info.city = city;
        info.district = district;
        areaRepository.areas.setValue(info);
    }

    @Override
    @OnClick(R.id.iv_top_bar_left)
    public void finishThis() {
        getActivity().finish();
    }

    /**
     * Loads provinces, maps them to this area's code, then checks on the main thread whether the
     * area is open, since isAreaOpen updates the UI. It then loads packages on an io thread and
     * drops an empty result on the main thread. For province "A", city "B" and district "C",
     * loadPackages receives the name "A-B-C". A code of 0 or an empty list ends the chain before
     * FragmentResultSubscriber.
     */
    final void subscribePackages(String province, String city, String district) {
        destroySubscriptions.add(areaRepository.loadProvinces()
                .map(provinces -> areaRepository.findAreaCodeIn(provinces, province, city, district))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .filter(areaCode -> isAreaOpen(district, areaCode))
                .observeOn(Schedulers.io())
                .flatMap(areaCode -> loadPackages(areaCode, province + "-" + city + "-" + district))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::hasPackages)
                .subscribe(new FragmentResultSubscriber<ArrayList<BroadbandInfo>>(this) {
                    @Override
                    public void onNext(ArrayList<BroadbandInfo> data) {
                        super.onNext(data);
                    }
                }));
    }

    /**
     * Returning false stops subscribePackages before any package request is made.
     */
    final Boolean isAreaOpen(String district, Integer areaCode) {
        // an area code of 0 means the service is not available there
        if (areaCode == 0) {
            showEmptyMessage(district + "暂未开通，我们正努力开辟，谢谢关注！");
            return false;
        }
        return true;
    }

    /**
     * An empty list shows the empty state, and the filter keeps it from FragmentResultSubscriber.
     */
    final Boolean hasPackages(ArrayList<BroadbandInfo> packages) {
        if (packages.size() == 0) {
            showEmpty();
            return false;
        }
        return true;
    }

    /**
     * Before choosing the request, the area name and code are set on the adapter, with the code as
     * a string: code 310 becomes "310". A BROADBAND_DATA extra replaces that name with its
     * address. Renew mode also sets the adapter name to "续费" and uses the scene-two query;
     * otherwise the scene-one query runs.
     */
    final Observable<ArrayList<BroadbandInfo>> loadPackages(int areaCode, String areaName) {
        adapter.setArea(areaName);
        adapter.setAreaId("" + areaCode);
        if (getIntentExtras() != null && getIntentExtras().get("BROADBAND_DATA") != null) {
            AreaInfo data = (AreaInfo) getIntentExtras().get("BROADBAND_DATA");
            adapter.setArea(data.address);
        }
        Observable<ArrayList<BroadbandInfo>> observable;
        if (getIntentExtras() != null && getIntentExtras().getBoolean("BROADBAND_RENEW", false)) {
            adapter.setName("续费");
            observable = packageRepository.getSceneTwoBroadbands("" + areaCode);
        } else {
            observable = packageRepository.getSceneOneBroadbands("" + areaCode);
        }
        return observable;
    }

    /**
     * cityMap is keyed by province name and districtMap by AreaPickerDialog.areaKey(province,
     * city), so two provinces may share a city name.
     */
    private void showProvincePicker(ArrayList<ProvinceInfo> provinces) {
        // Flattens the nested province, city and district lists into arrays that keep their list
        // order, so prov[i] is provinces.get(i).name. With no provinces, all arrays and maps stay
        // empty. If two provinces share a name, the later one's cities replace the earlier entry
        // in cityMap.
        String[] prov = new String[provinces.size()];
        Map<String, String[]> cityMap = new HashMap<>();
        Map<String, String[]> districtMap = new HashMap<>();
        int provinceCount = provinces.size();
        for (int i = 0; i < provinceCount; i++) {
            prov[i] = provinces.get(i).name;
            int cityCount = provinces.get(i).cities.size();
            String[] cities = new String[cityCount];
            for (int j = 0; j < cityCount; j++) {
                cities[j] = provinces.get(i).cities.get(j).name;
                int districtCount = provinces.get(i).cities.get(j).districts.size();
                String[] districts = new String[districtCount];
                for (int k = 0; k < districtCount; k++) {
                    districts[k] = provinces.get(i).cities.get(j).districts.get(k).name;
                }
                // Districts are keyed by province and city together, so cities with the same name
                // in different provinces stay separate.
                districtMap.put(AreaPickerDialog.areaKey(prov[i], cities[j]), districts);
            }
            cityMap.put(prov[i], cities);
        }
        areaPicker = new AreaPickerDialog(getActivity(), prov, cityMap, districtMap);
        areaPicker.setAreaListener(new AreaSelectListener() {
            @Override
            public void onAreaSelected(int opt, SelectedArea selectedArea) {
                LogUtil.d(tag, "查询省市区:" + selectedArea.getProvince() + "-" + selectedArea.getCity() + "-" + selectedArea.getDistrict());
                showLoading();
                // saveArea only sets the area; the areas subscriber then loads the packages, while
                // showLoading covers the wait.
                saveArea(selectedArea.getProvince(), selectedArea.getCity(), selectedArea.getDistrict());
                areaPicker.createDialog().dismiss();
            }
        });
        areaPicker.createDialog().show();
        // The current area is preselected only when one is set and its area code is not 0, so an
        // area where service is not open is not preselected.
        if (areaRepository.areas.getValue() != null && areaRepository.getCurrentAreaCode() != 0){
            areaPicker.setSelectedArea(areaRepository.areas.getValue());
        }
    }

    /**
     * The picker is built from areaRepository.provinces and not from the emitted list, and it
     * opens only after the fetch succeeds.
     */
    public void loadProvinces() {
        destroySubscriptions.add(areaRepository.loadProvinces().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentResultSubscriber<ArrayList<ProvinceInfo>>(this) {
                    @Override
                    public void onNext(ArrayList<ProvinceInfo> data) {
                        super.onNext(data);
                        showProvincePicker(areaRepository.provinces.getValue());
                    }

                }));
    }

}
