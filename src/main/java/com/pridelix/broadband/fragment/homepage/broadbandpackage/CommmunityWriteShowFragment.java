/*
 * Lists communities that match a search keyword and opens BroadbandPackageActivity for the one
 * tapped. Each value pushed into keyword waits out a one-second debounce and is dropped if empty.
 * Otherwise it starts a fetch through AreaApi, and if the results are non-empty and the list is on
 * screen, they replace the list's rows with the query highlighted. Pulling the list down refetches
 * the first page for the current keyword, while pulling up fetches the next page and redraws every
 * cached page. Views must be bound in onCreateView before setupListView runs, and every
 * subscription is collected in the inherited destroySubscriptions.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.homepage.broadbandpackage.BroadbandPackageActivity;
import com.pridelix.broadband.adapter.HighlightVillageAdapter;
import com.pridelix.broadband.api.AreaApi;
import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.AreaInfo;
import com.pridelix.broadband.util.ObservableValue;
import com.pridelix.broadband.view.ThrottledClickListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommmunityWriteShowFragment extends MyBaseFragment {

    @Bind(R.id.fl_loading)
    FrameLayout flVillageLoading;

    @Bind(R.id.lv_village_input_change)
    PullToRefreshListView lvVillageInputChange;

    /**
     * Created in setupListView; showAreas updates its highlight keyword and its rows.
     */
    private HighlightVillageAdapter adapter;

    /**
     * Shared by the listeners and subscribers below, which all fetch through it; cachedAreas is
     * what pull-up redraws and what item clicks index into.
     */
    AreaApi dataManager = new AreaApi();

    /**
     * Pushing a value here drives the debounced search set up in setupListView, and
     * pull-to-refresh reads its current value.
     */
    public ObservableValue<String> keyword = new ObservableValue<>();

    /**
     * TextUtils.isEmpty treats null and "" alike, so both return false and a cleared box never
     * reaches the search, while "ab" returns true.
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
        // Starts from whatever AreaApi already has cached, with an empty highlight keyword.
        adapter = new HighlightVillageAdapter(getActivity(), dataManager.cachedAreas.getValue(), "");
        lvVillageInputChange.setAdapter(adapter);

        // BOTH enables both gestures, so the listener's onPullDownToRefresh and onPullUpToRefresh
        // can each fire.
        lvVillageInputChange.setMode(PullToRefreshBase.Mode.BOTH);
        lvVillageInputChange.setOnRefreshListener(new CommunityRefreshListener(this));

        lvVillageInputChange.setOnItemClickListener(new CommunityItemClickListener(this));

        // Typing "a", "ab" and "abc" within a second emits only "abc", once a full second passes
        // with no new value. Results are delivered on the main thread so the subscriber can touch
        // views.
        destroySubscriptions.add(
                keyword.observable.debounce(1, TimeUnit.SECONDS)
                        .filter(CommmunityWriteShowFragment::isKeywordWords)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new KeywordSearchSubscriber(this)));
    }

    /**
     * 显示小区列表
     */
    public void showAreas(ArrayList<AreaInfo> areas) {
        // The keyword is set before the items so that redrawn rows highlight the current text.
        adapter.setKeyword(keyword.getValue());
        adapter.setItems(areas);

        // The list field is null once the binder's unbind has cleared it, and in that case
        // stopping the refresh indicator is skipped.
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
        // Binding must come first, because setLoadStateView and setupListView read the bound
        // fields and would otherwise get null.
        ButterKnife.bind(this, view);

        setLoadStateView(flVillageLoading);
        setupListView();

        return view;
    }

    /**
     * A static class that holds the fragment explicitly; both gestures fetch with the keyword's
     * value at the moment of the pull.
     */
    static class CommunityRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
        final CommmunityWriteShowFragment fragment;

        CommunityRefreshListener(CommmunityWriteShowFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * An empty result shows a "no community named …" message and is dropped, so the list keeps its
         * previous items; the pull-down still ends, so the list can be pulled again.
         */
        final Boolean hasAreas(ArrayList<AreaInfo> areas) {
            if (areas.size() == 0) {
                this.fragment.showEmptyMessage("暂无名为“" + this.fragment.keyword.getValue() + "”的小区");
                this.fragment.lvVillageInputChange.onRefreshComplete();
                return false;
            }
            return true;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            String keyword = this.fragment.keyword.getValue();
            // hasAreas runs after observeOn, so its empty message and refresh completion happen on
            // the main thread; only non-empty pages reach FirstPageSubscriber.
            this.fragment.destroySubscriptions.add(this.fragment.dataManager.getCommunities(keyword)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(this::hasAreas)
                    .subscribe(new FirstPageSubscriber(this)));
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String keyword = this.fragment.keyword.getValue();
            // There is no emptiness filter here, so an empty next page still reaches
            // NextPageSubscriber, which redraws the cache and ends the pull-up.
            this.fragment.destroySubscriptions.add(this.fragment.dataManager.getNextPage(keyword)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NextPageSubscriber(this)));
        }
    }

    /**
     * Replaces the list's rows with just the first page fetched by a pull-down, after the base
     * class's own onNext.
     */
    static class FirstPageSubscriber extends FragmentErrorSubscriber<ArrayList<AreaInfo>> {
        final CommunityRefreshListener outer;

        FirstPageSubscriber(CommunityRefreshListener outer) {
            super(outer.fragment);
            this.outer = outer;
        }

        public void deliverAreas(ArrayList<AreaInfo> areaInfos) {
            super.onNext(areaInfos);
            outer.fragment.showAreas(areaInfos);
        }

        @Override
        public void onNext(ArrayList<AreaInfo> result) {
            deliverAreas(result);
        }
    }

    /**
     * Unlike FirstPageSubscriber, it redraws from the cache rather than from the page it receives.
     */
    static class NextPageSubscriber extends FragmentErrorSubscriber<ArrayList<AreaInfo>> {
        final CommunityRefreshListener outer;

        NextPageSubscriber(CommunityRefreshListener outer) {
            super(outer.fragment);
            this.outer = outer;
        }

        /**
         * The base class handles the item first, then the list is redrawn with every page loaded so
         * far (the cache the item clicks index into) and the refresh indicator stops.
         */
        public void deliverAreas(ArrayList<AreaInfo> areaInfos) {
            super.onNext(areaInfos);
            outer.fragment.showAreas(outer.fragment.dataManager.cachedAreas.getValue());
        }

        @Override
        public void onNext(ArrayList<AreaInfo> result) {
            deliverAreas(result);
        }
    }

    static class CommunityItemClickListener extends ThrottledClickListener {
        final CommmunityWriteShowFragment fragment;

        CommunityItemClickListener(CommmunityWriteShowFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onThrottledItemClick(AdapterView<?> parent, View view, int position, long id) {
            super.onThrottledItemClick(parent, view, position, id);
            Intent intent = new Intent(this.fragment.getActivity(), BroadbandPackageActivity.class);
            // The position is offset by one against the cache, so tapping row position 3 sends
            // cachedAreas item 2, attached under BROADBAND_DATA for BroadbandPackageActivity.
            intent.putExtra("BROADBAND_DATA", this.fragment.dataManager.cachedAreas.getValue().get(position - 1));
            this.fragment.startActivity(intent);
        }
    }

    /**
     * Receives each debounced, non-empty keyword and runs a search whose results go to
     * SearchResultSubscriber.
     */
    static class KeywordSearchSubscriber extends FragmentResultSubscriber<String> {
        final CommmunityWriteShowFragment writeFragment;

        KeywordSearchSubscriber(CommmunityWriteShowFragment fragment) {
            super(fragment);
            this.writeFragment = fragment;
        }

        final Boolean checkKeywordResults(String query, ArrayList<AreaInfo> areas) {
            System.out.println("sss");
            // An empty result shows a message quoting the query and is then dropped, leaving the
            // previous rows in place.
            if (areas.size() == 0) {
                this.writeFragment.showEmptyMessage("暂无名为“" + query + "”的小区");
                return false;
            }
            return true;
        }

        final Boolean isListShown(ArrayList<AreaInfo> areas) {
            // Results are dropped while the list is not on screen.
            return this.writeFragment.lvVillageInputChange.isShown();
        }

        public void searchAreas(String query) {
            super.onNext(query);
            this.writeFragment.showLoading();
            // The fetch uses the keyword's current value, while the empty message quotes the
            // debounced query passed in.
            this.writeFragment.destroySubscriptions.add(this.writeFragment.dataManager.getCommunities(this.writeFragment.keyword.getValue())
                    .filter(this::isListShown)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(areas -> checkKeywordResults(query, areas))
                    .subscribe(new SearchResultSubscriber(this)));
        }

        @Override
        public void onNext(String value) {
            searchAreas(value);
        }
    }

    /**
     * Shows non-empty search results in place of the current rows, highlighted through showAreas
     * with the keyword's current value.
     */
    static class SearchResultSubscriber extends FragmentResultSubscriber<ArrayList<AreaInfo>> {
        final KeywordSearchSubscriber outer;

        SearchResultSubscriber(KeywordSearchSubscriber outer) {
            super(outer.writeFragment);
            this.outer = outer;
        }

        public void deliverAreas(ArrayList<AreaInfo> areaInfos) {
            super.onNext(areaInfos);
            outer.writeFragment.showAreas(areaInfos);
        }

        @Override
        public void onNext(ArrayList<AreaInfo> result) {
            deliverAreas(result);
        }
    }
}
