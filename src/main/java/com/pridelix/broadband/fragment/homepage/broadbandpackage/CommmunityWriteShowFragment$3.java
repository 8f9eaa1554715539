package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.module.entities.AreaInfo;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs one search for each debounced, non-empty keyword.
 */
class CommmunityWriteShowFragment$3 extends FragmentResultSubscriber<String> {
    final CommmunityWriteShowFragment fragment3;

    CommmunityWriteShowFragment$3(CommmunityWriteShowFragment fragment) {
        super(fragment);
        this.fragment3 = fragment;
    }

    /**
     * Empty result: shows a message naming the query and drops the result, so the list keeps its
     * previous items.
     */
    final Boolean checkKeywordResults(String query, ArrayList<AreaInfo> areas) {
        System.out.println("sss");
        if (areas.size() == 0) {
            this.fragment3.showEmptyMessage("暂无名为“" + query + "”的小区");
            return Boolean.valueOf(false);
        }
        return Boolean.valueOf(true);
    }

    /**
     * Results arriving while the list is not on screen are dropped.
     */
    final Boolean isListShown(ArrayList<AreaInfo> areas) {
        return Boolean.valueOf(this.fragment3.lvVillageInputChange.isShown());
    }

    public void searchAreas(String query) {
        super.onNext(query);
        // Loading is shown before the fetch starts.
        this.fragment3.showLoading();
        // The fetch reads the keyword's current value. The empty-result message names the
        // debounced query passed in.
        this.fragment3.destroySubscriptions.add(this.fragment3.dataManager.getCommunities(this.fragment3.keyword.getValue())
                .filter(this::isListShown)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(areas -> checkKeywordResults(query, areas))
                .subscribe(new CommmunityWriteShowFragment$3$1(this)));
    }

    @Override
    public void onNext(String value) {
        searchAreas(value);
    }
}
