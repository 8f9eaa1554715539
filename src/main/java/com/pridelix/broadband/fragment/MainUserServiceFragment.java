/*
 * Fragment for the user service screen: onCreateView inflates the layout, binds the views,
 * registers the loading frame as the load-state view and then builds the lists. A horizontal strip
 * shows service types and a list below shows service entries; both adapters wrap the lists held by
 * userServiceLoader, so ServiceInfoSubscriber fills those lists in place and notifies the
 * adapters. Tapping a type opens its detail screen, and reloadData repeats the fetch.
 */
package com.pridelix.broadband.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.userservice.CommunicateActivity;
import com.pridelix.broadband.activity.userservice.ServiceDetailActivity;
import com.pridelix.broadband.adapter.ServiceHeadAdapter;
import com.pridelix.broadband.adapter.UserServiceAdapter;
import com.pridelix.broadband.api.UserServiceApi;
import com.pridelix.broadband.util.OnItemClickListener;
import com.pridelix.broadband.util.RecyclerItemClickListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainUserServiceFragment extends MyBaseFragment {

    @Bind(R.id.rv_user_service)
    RecyclerView rvUserService;
    @Bind(R.id.lv_service_detial)
    ListView lvServiceDetial;
    @Bind(R.id.fl_user_service_loading)
    FrameLayout flUserServiceLoading;

    /**
     * Both adapters are created in setupViews before loadData runs, so they exist when
     * ServiceInfoSubscriber calls notifyDataSetChanged on them.
     */
    UserServiceAdapter serviceDetailAdapter;
    ServiceHeadAdapter serviceHeadAdapter;
    /**
     * Created with the fragment rather than its view, so its lists survive onDestroyView and the
     * adapters of a new view wrap the same list objects.
     */
    UserServiceApi userServiceLoader=new UserServiceApi();
    @OnClick(R.id.iv_service_headview)
    public void intoCommumicate() {
        Intent intent=new Intent(getActivity(), CommunicateActivity.class);
        startActivity(intent);
    }
    final void openServiceDetail(String id, String name) {
        Intent i = new Intent(getActivity(), ServiceDetailActivity.class);
        i.putExtra("id", id);
        i.putExtra("name", name);
        startActivity(i);
    }
    private void setupViews() {
        serviceDetailAdapter = new UserServiceAdapter(getActivity(), userServiceLoader.userServiceDatas, lvServiceDetial);
        lvServiceDetial.setAdapter(serviceDetailAdapter);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvUserService.setLayoutManager(layoutManager);
        serviceHeadAdapter=new ServiceHeadAdapter(userServiceLoader.userServiceTypes,getActivity());
        rvUserService.setAdapter(serviceHeadAdapter);
        rvUserService.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes userServiceTypes, the same list the head adapter shows, so the
                // id and name match the tapped item.
                openServiceDetail(userServiceLoader.userServiceTypes.get(position).id,userServiceLoader.userServiceTypes.get(position).name);
            }
        }));
        loadData();
    }
    private void loadData(){
        // Shows the loading state first; ServiceInfoSubscriber hides it again on a result or on an
        // error, which goes to showLoadError.
        showLoading();
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the lists and adapters are updated.
        userServiceLoader.getUserServices(getActivity()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ServiceInfoSubscriber(this));
    }

    @Override
    protected void reloadData() {
        // Loads again. ServiceInfoSubscriber replaces the rows already in the lists.
        super.reloadData();
        loadData();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_user_service, container, false);
        // Must come before setLoadStateView and setupViews, which use the bound views.
        ButterKnife.bind(this, view);
        setLoadStateView(flUserServiceLoading);
        setupViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null once the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
