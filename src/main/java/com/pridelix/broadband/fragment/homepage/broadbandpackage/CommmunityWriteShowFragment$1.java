package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.widget.ListView;

import com.pridelix.broadband.module.entities.AreaInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pull-to-refresh handler: pull-down refetches the current keyword's first page, pull-up asks for
 * the next page.
 */
class CommmunityWriteShowFragment$1 implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CommmunityWriteShowFragment fragment;

    CommmunityWriteShowFragment$1(CommmunityWriteShowFragment fragment) {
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
            return Boolean.valueOf(false);
        }
        return Boolean.valueOf(true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String keyword = this.fragment.keyword.getValue();
        // The filter sits after observeOn, so the message is shown on the main thread.
        this.fragment.destroySubscriptions.add(this.fragment.dataManager.getCommunities(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::hasAreas)
                .subscribe(new CommmunityWriteShowFragment$1$1(this)));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String keyword = this.fragment.keyword.getValue();
        // No empty-result check here, so every page result reaches showAreas.
        this.fragment.destroySubscriptions.add(this.fragment.dataManager.getNextPage(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommmunityWriteShowFragment$1$2(this)));
    }
}
