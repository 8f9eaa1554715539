package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import com.pridelix.broadband.module.entities.BroadbandInfo;

import rx.functions.Action1;

/**
 * Side-effect step that hands each BroadbandInfo to bindBroadbandInfo on the bound ComfirmOrderFragment.
 * It passes nothing downstream.
 */
final class BroadbandInfoAction implements Action1 {

    private final ComfirmOrderFragment fragment;

    private BroadbandInfoAction(ComfirmOrderFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ComfirmOrderFragment fragment) {
        return new BroadbandInfoAction(fragment);
    }

    @Override
    public void call(Object arg) {
        fragment.bindBroadbandInfo((BroadbandInfo) arg);
    }
}
