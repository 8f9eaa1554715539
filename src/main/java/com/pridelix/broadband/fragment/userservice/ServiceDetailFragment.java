/*
 * Paged list of questions for one service type whose id and name come from getIntentExtras.
 * loadPage packs the paging pairs into a String array, then maps and flatMaps it through
 * ServiceDetailArrayFunc and ServiceDetailStringFunc. The work runs on the IO thread and results
 * arrive on the main thread. Pull-down reloads page 1 and pull-up requests pageIndex; each
 * successful result advances pageIndex by one. A page-1 result replaces serviceItems, and later
 * pages are appended.
 */
package com.pridelix.broadband.fragment.userservice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.R;
import com.pridelix.broadband.adapter.UserServiceAdapter;
import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.UserServiceDataInfo;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户客服问题列表的详情列表
 */
public class ServiceDetailFragment extends MyBaseFragment {
    @Bind(R.id.fl_serviec_detail_loading)
    FrameLayout flOrderListLoading;  //正在加载动画
    @Bind(R.id.lv_service_detial)
    PullToRefreshListView lvServiceDetial; //用户问题详情数据列表
    @Bind(R.id.tv_top_bar_title)
    TextView tvTopBarTitle;  //ActionBar title

    UserServiceAdapter serviceAdapter;  // ListView 绑定 数据的 Adapter
    ArrayList<UserServiceDataInfo> serviceItems = new ArrayList<>();  //数据项
    /**
     * startPage is 1, which matches the page == 1 check that clears the list in onPageLoaded.
     */
    private final int startPage = 1;    //起始页码
    private final int pageSize = 15;   //每页15条数据
    /**
     * Next page a pull-up requests; it moves forward only on a successful response and stays put
     * after an error.
     */
    int pageIndex; // 页码

    /**
     * Receives the alternating key/value array built in loadPage and turns it into JSON through
     * ParamSerializer.
     */
    private static String signParams(String[] pairs) {
        return new ParamSerializer().pairsToJson(pairs);
    }

    // 供 map 用的回调类调用
    static String buildParams(String[] pairs) {
        return signParams(pairs);
    }

    /**
     * 加载指定用户问题的详情列表中的指定页
     *
     * @param page 页码
     */
    private void loadPage(final int page) {
        // For page 2, the pairs are pageNo "2", pageSize "15", the intent's id as typeId, and the
        // package name; the extras must contain "id".
        Observable
                .just(new String[]{"pageNo", page + "", "pageSize", pageSize + "", "typeId", getIntentExtras().getString("id"), "packageName", getActivity().getPackageName()})
                .map(ServiceDetailArrayFunc.getInstance())
                .flatMap(ServiceDetailStringFunc.getInstance())
                .subscribeOn(Schedulers.io())  //IO线程
                .observeOn(AndroidSchedulers.mainThread())  // 主线程处理结果事件
                .subscribe(new FragmentResultSubscriber(this) {
                    public void onPageLoaded(ArrayList<UserServiceDataInfo> userServiceDataInfos) {
                        super.onNext(userServiceDataInfos);
                        // A page-1 result clears the list first, so a refresh replaces items
                        // instead of duplicating them.
                        if (page == 1 && serviceItems.size() != 0)   //刷新列表
                            serviceItems.clear();
                        serviceItems.addAll(userServiceDataInfos);
                        serviceAdapter.notifyDataSetChanged();  //通知更新adapter
                        lvServiceDetial.onRefreshComplete();  //刷新完成
                        // 没有更多的数据了
                        if (userServiceDataInfos.size() == 0) {
                            ToastUtil.showToast(ServiceDetailFragment.this.getActivity(), "已经没有更多了");
                        }
                        // Also runs on an empty page. After pages 1 and 2 load, pageIndex is 3,
                        // and each further empty pull-up keeps raising it.
                        pageIndex++;
                    }

                    @Override
                    public void onError(Throwable error) {
                        // An error only stops the refresh indicator; pageIndex is unchanged, so
                        // the next pull-up asks for the same page.
                        super.onError(error);
                        lvServiceDetial.onRefreshComplete();  //异常的时候，刷新完成
                    }

                    @Override
                    public void onNext(Object o) {
                        // Unchecked cast: the element type is not verified here, so a wrong list
                        // content fails later where items are used.
                        onPageLoaded((ArrayList<UserServiceDataInfo>) o);
                    }
                });
    }

    /**
     * 用序列化后的参数请求问题详情列表
     */
    static Observable queryService(String id) {
        // toString on a String returns the same string; a null id throws NullPointerException
        // here.
        return VmsApiClient.getQuestions(id.toString());
    }

    /**
     * 设置view事件和数据
     */
    private void setupViews() {
        // Resets paging before the first load, since setupViews runs on each view creation while
        // serviceItems lives with the fragment.
        pageIndex = startPage;
        tvTopBarTitle.setText(getIntentExtras().getString("name")); //显示 问题类型名称
        // 用Adapter代理 数据列表的数据
        serviceAdapter = new UserServiceAdapter(getActivity(), serviceItems, lvServiceDetial.getRefreshableView(), true);
        lvServiceDetial.setAdapter(serviceAdapter);  // 为数据列表绑定数据适配器
        // BOTH enables pull-down and pull-up on the list.
        lvServiceDetial.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);  //列表支持下拉刷新和上拉加载
        // 下拉刷新和上拉加载的监听，下拉刷新，刷新到第一页，上拉加载到第pageIndex页。
        lvServiceDetial.setOnRefreshListener(new com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
                // Do work to refresh the list here.
                loadPage(startPage);
                // Resetting after loadPage is enough because the response is delivered later on
                // the main thread, which then advances pageIndex from 1 to 2.
                pageIndex = startPage;
            }

            @Override
            public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
                // Do work to load the more items.
                loadPage(pageIndex);
            }
        });

        // 第一次启动这个Fragment的时候显示正在加载动画 且 加载数据
        showLoading();
        // Loads page 1, the same as startPage, with the loading animation shown first.
        loadPage(1);
    }

    @Override
    protected void reloadData() {
        // The reload keeps paging consistent the same way pull-down does: request page 1, then
        // reset pageIndex.
        super.reloadData();
        //重新加载数据 并设置pageIndex为初始值
        loadPage(startPage);
        pageIndex = startPage;
    }

    @Override
    @OnClick(R.id.iv_top_bar_left)
    public void finishThis() {
        // Overridden only to carry @OnClick; the binder calls it when the top bar's left icon is
        // clicked.
        super.finishThis();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_service_detail, container, false);
        //解析注入
        ButterKnife.bind(this, view);
        // 设置view事件和数据
        setupViews();
        //设置加载层
        setLoadStateView(flOrderListLoading);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the injected views, so later callbacks that use them must not arrive
        // after this.
        ButterKnife.unbind(this);
    }
}
