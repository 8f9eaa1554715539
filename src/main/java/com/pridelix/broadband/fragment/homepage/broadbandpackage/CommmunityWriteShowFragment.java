package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.adapter.HighlightVillageAdapter;
import com.pridelix.broadband.api.AreaApi;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.AreaInfo;
import com.pridelix.broadband.util.ObservableValue;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Search-result list of communities: a keyword typed elsewhere drives a debounced search, and
 * pull-down or pull-up reloads the first or next page.
 */
public class CommmunityWriteShowFragment extends MyBaseFragment {

    @Bind(R.id.fl_loading)
    FrameLayout flVillageLoading;

    @Bind(R.id.lv_village_input_change)
    PullToRefreshListView lvVillageInputChange;

    private HighlightVillageAdapter adapter;

    /**
     * Its cachedAreas list is both the adapter's first data and the source the item-click handler
     * indexes into.
     */
    AreaApi dataManager = new AreaApi();

    /**
     * Public so the search box can push text here. Its changes stream drives the debounced search.
     */
    public ObservableValue<String> keyword = new ObservableValue<>();

    /**
     * False for both null and "", so clearing the search box never starts a search.
     */
    static Boolean isKeywordWords(String s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * 设置 ListView，当搜索框清空数据的时候，不进行搜索了
     * <p/>
     * 监听 debounce event，filter 是否为文字
     * 绑定 viewmodel，当有了数据后，刷新页面，显示
     */
    private void setupListView() {
        // Starts from whatever areas are already cached, with no keyword highlighted.
        adapter = new HighlightVillageAdapter(getActivity(), dataManager.cachedAreas.getValue(), "");
        lvVillageInputChange.setAdapter(adapter);

        // BOTH turns on pull-down to refetch the first page and pull-up to fetch the next page.
        lvVillageInputChange.setMode(PullToRefreshBase.Mode.BOTH);
        lvVillageInputChange.setOnRefreshListener(new CommmunityWriteShowFragment$1(this));

        lvVillageInputChange.setOnItemClickListener(new CommmunityWriteShowFragment$2(this));

        // Only the last keyword after a one-second pause is searched. Typing "abc" quickly gives a
        // single search for "abc".
        destroySubscriptions.add(
                keyword.observable.debounce(1, TimeUnit.SECONDS)
                        .filter(CommmunityWriteShowFragment::isKeywordWords)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommmunityWriteShowFragment$3(this)));
    }

    /**
     * 显示小区列表
     */
    public void showAreas(ArrayList<AreaInfo> areas) {
        adapter.setKeyword(keyword.getValue());
        adapter.setItems(areas);

        // The field is set to null when the views are unbound, so a late result must not touch it.
        if (lvVillageInputChange != null) {
            lvVillageInputChange.onRefreshComplete();
        }
    }

    @Override
    protected void reloadData() {
        super.reloadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_village_show_no_text, container, false);
        // Must run before the two calls below, which read the bound fields.
        ButterKnife.bind(this, view);

        setLoadStateView(flVillageLoading);
        setupListView();

        return view;
    }
}
