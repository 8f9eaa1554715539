/*
 * Shows the broadband accounts for the stored phone number and lets the user pick one to sign in
 * with. onCreateView binds the views, registers the loading frame and calls setupViews. setupViews
 * reads the token saved under USER_TOKEN, wires the list to broadbandApi.userList, subscribes to
 * that list and finally calls loadBroadbands. Each list emission preselects the token's account
 * and updates the count. The submit button writes the chosen userId into the token, saves it and
 * auto-logs in before closing the activity, and reloadData repeats the phone login request.
 */
package com.pridelix.broadband.fragment.myorder;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.R;
import com.pridelix.broadband.adapter.BroadbandListAdapter;
import com.pridelix.broadband.api.UserApi;
import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.TokenInfo;
import com.pridelix.broadband.module.entities.UserListInfo;
import com.pridelix.broadband.module.entities.UserMsgInfo;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.SimpleSubscriber;
import com.pridelix.broadband.view.ThrottledClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseBroadbandFragment extends MyBaseFragment {
    public ChooseBroadbandFragment(){

    }

    @Bind(R.id.tv_phone)
    TextView tvPhone;

    @Bind(R.id.tv_broadband_count)
    TextView tvBroadbandCount;

    @Bind(R.id.rv_broadband_content)
    RecyclerView rvBroadbandContent;

    @Bind(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Built in setupViews over broadbandApi.userList, so the adapter, the click handler and the
     * list subscriber all read the same list.
     */
    BroadbandListAdapter adapter;
    UserApi broadbandApi=new UserApi();
    @Bind(R.id.fl_choose_loading)
    FrameLayout flChooseLoading;

    private void setupViews() {
        // The click handler keeps and changes this TokenInfo, so the userId written there is the
        // one saved by saveToken.
        final TokenInfo info= new Gson().fromJson(SharedPreferenceUtil.getSecureString(getActivity(),"USER_TOKEN"),TokenInfo.class);
        tvPhone.setText("手机号："+info.phone);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvBroadbandContent.setLayoutManager(layoutManager);
        rvBroadbandContent.setHasFixedSize(true);

        adapter=new BroadbandListAdapter(broadbandApi.userList,getActivity());
        rvBroadbandContent.setAdapter(adapter);

        btnSubmit.setOnClickListener(new ThrottledClickListener(){
            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);
                // The push channel is bound only when a client id exists; a null pushInfo or an
                // empty clientId skips it, and login still goes ahead.
                if(NetUserApp.pushInfo!=null && !TextUtils.isEmpty(NetUserApp.pushInfo.clientId)){
                    broadbandApi.bindPushChannel(getActivity(), NetUserApp.pushInfo.clientId,1);
                }
                // Takes the userId of the row at the adapter's selected position in the list's
                // current value; for example, selected position 1 copies the second entry's
                // userId.
                info.userId=broadbandApi.userList.getValue().get(adapter.getSelectedPosition()).userId;
                broadbandApi.saveToken(info, getActivity());
                broadbandApi.autoLogin(getActivity())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FragmentErrorSubscriber<UserMsgInfo>(ChooseBroadbandFragment.this) {
                            @Override
                            public void onNext(UserMsgInfo value) {
                                super.onNext(value);
                                // The activity closes only after auto-login emits a user, and
                                // reports RESULT_OK to the login screen.
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        });
            }
        });
        // Registered before loadBroadbands runs, so this subscriber is already listening when the
        // request starts.
        broadbandApi.userList.observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber<ArrayList<UserListInfo>>(){
            @Override
            public void onNext(ArrayList<UserListInfo> broadband) {
                super.onNext(broadband);
                int size=broadband.size();

                // Preselect the account stored in the token
                for(int i=0;i<size;i++){
                    // When the token has no userId nothing is preselected, and the loop runs
                    // through without a match.
                    if(TextUtils.isEmpty(info.userId)){
                        continue;
                    }
                    if(broadband.get(i).userId.equals(info.userId)){
                        adapter.setSelectedPosition(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                // Shows the number of entries in this emission; a list of 3 accounts shows 3 even
                // when none was preselected.
                tvBroadbandCount.setText("账号："+broadband.size());

            }
        });

        loadBroadbands();

    }

    private void loadBroadbands(){
        showLoading();
        // Re-reads the token from preferences instead of reusing setupViews' copy, so reloadData
        // can call this method on its own.
        final TokenInfo info= new Gson().fromJson(SharedPreferenceUtil.getSecureString(getActivity(),"USER_TOKEN"),TokenInfo.class);
        // The subscription is kept in destroySubscriptions, and FragmentResultSubscriber handles
        // the result; the second argument to loginByPhone is an empty string.
        destroySubscriptions.add(broadbandApi.loginByPhone(getActivity(), info.phone, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new FragmentResultSubscriber<UserMsgInfo>(ChooseBroadbandFragment.this){
                }));
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // Repeats the phone login request after the base class's own reload step.
        loadBroadbands();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_choose_broadband,container,false);
        // Binding must come first: setLoadStateView and setupViews both use bound fields, and
        // setupViews calls showLoading, so the loading view has to be set before it.
        ButterKnife.bind(this, view);
        setLoadStateView(flChooseLoading);
        setupViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they are not used after the view is gone.
        ButterKnife.unbind(this);
    }
}
