/*
 * Shows the user's trouble reports in a pull-to-refresh list that pages through the server.
 * Pull-down and reloads fetch page 1 and replace the list, while pull-up fetches pageNo + 1 and
 * appends. loadPage owns the request and a loading flag that keeps one request in flight, and its
 * subscriber updates the shared reports list, pageNo and adapter. Tapping a row opens that
 * report's details, and returning from there reloads page 1.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.homepage.troubleshooting.TroubleDetailsActivity;
import com.pridelix.broadband.adapter.TroubleReportAdapter;
import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.TroubleReportListInfo;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ThrottledClickListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TroubleListFragment extends MyBaseFragment {
    @Bind(R.id.lv_trouble_list) PullToRefreshListView lvTroubleList;
    @Bind(R.id.fl_load_state) FrameLayout flLoadState;

    /**
     * Last page that loaded with results; it advances only when a non-empty page arrives.
     */
    int pageNo = 1;
    TroubleReportAdapter adapter;
    /**
     * Backing list handed to the adapter in setupList, so it is changed in place and never
     * replaced.
     */
    ArrayList<TroubleReportListInfo> reports = new ArrayList<TroubleReportListInfo>();
    boolean loading = false;

    /**
     * While loading is true, a second call only ends the pull animation and returns; the flag is
     * cleared on both success and error. Example: with pageNo 2, a pull-up requests page 3, and a
     * non-empty reply appends its items and sets pageNo to 3.
     */
    private synchronized void loadPage(int page) {
        if (loading) {
            lvTroubleList.onRefreshComplete();
            return;
        }
        loading = true;
        destroySubscriptions.add(
                Observable.just(
                        new String[]{"broadbandUserId", SharedPreferenceUtil.getSecureString(getActivity(),
                                "userId"), "pageNo", String.valueOf(page)}
                )
                        .map(TroubleListStringsFunc.getInstance())
                        .flatMap(TroubleListStringFunc.getInstance())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FragmentResultSubscriber(this) {
                            @Override public void onNext(Object obj) {
                                ArrayList<TroubleReportListInfo> reports = (ArrayList<TroubleReportListInfo>) obj;
                                super.onNext(reports);
                                // An empty page leaves pageNo and the list unchanged, so the next
                                // pull-up asks for the same page again.
                                if (reports == null || reports.size() == 0) {
                                    ToastUtil.showToast(getActivity(), "没有更多的故障单了");
                                } else {
                                    // Page 1 means a refresh, so the old rows are dropped before
                                    // the new ones are added.
                                    if (page == 1) {
                                        pageNo = 1;
                                        TroubleListFragment.this.reports.clear();
                                    } else {
                                        pageNo++;
                                    }
                                    TroubleListFragment.this.reports.addAll(reports);
                                }
                                adapter.notifyDataSetChanged();
                                lvTroubleList.onRefreshComplete();
                                loading = false;
                            }

                            @Override public void onError(Throwable e) {
                                loading = false;
                                lvTroubleList.onRefreshComplete();
                                super.onError(e);
                            }
                        })
        );
    }

    /**
     * Turns an alternating key/value array into JSON through ParamSerializer.
     */
    static String signRequest(String[] params) {
        return new ParamSerializer().pairsToJson(params);
    }

    /**
     * Requests the trouble report list from VmsApiClient with the given JSON parameters.
     */
    static Observable fetchReports(String jsonParams) {
        return VmsApiClient.getTroubleReportList(jsonParams.toString());
    }

    private void setupList() {
        adapter = new TroubleReportAdapter(reports, getActivity());
        lvTroubleList.setAdapter(adapter);
        // BOTH turns on pull-down refresh and pull-up loading.
        lvTroubleList.setMode(PullToRefreshBase.Mode.BOTH);
        lvTroubleList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPage(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPage(pageNo + 1);
            }
        });
        lvTroubleList.setOnItemClickListener(new ThrottledClickListener() {

            @Override
            public void onThrottledItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of reports indexes, so position 1 maps to index 0;
                // position 0 and anything past the last report are ignored.
                position = position - 1;
                if (position < 0 || position > reports.size() - 1) {
                    return;
                }
                final TroubleReportListInfo info = reports.get(position);
                long id2TroubleId = info.id;
                Intent intent = new Intent(getActivity(), TroubleDetailsActivity.class);
                intent.putExtra("trouble_id", id2TroubleId);
                // onActivityResult reloads page 1 for any request or result code.
                startActivityForResult(intent, 1);
            }
        });
        showLoading();
        loadPage(1);
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        showLoading();
        loadPage(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadPage(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_trouble_list, container, false);
        ButterKnife.bind(this, view);
        setLoadStateView(flLoadState);
        setupList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls the bound views.
        ButterKnife.unbind(this);
    }
}
