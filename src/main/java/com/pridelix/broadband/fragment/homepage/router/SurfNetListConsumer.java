/*
 * Rx consumer that casts each emitted value to ArrayList and passes it to the held fragment's
 * onListLoaded; an emitted value that is not an ArrayList fails the cast.
 */
package com.pridelix.broadband.fragment.homepage.router;

import java.util.ArrayList;

import rx.functions.Action1;

final class SurfNetListConsumer implements Action1 {
    private final SurfNetListFragment fragment;

    private SurfNetListConsumer(SurfNetListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(SurfNetListFragment fragment) {
        return new SurfNetListConsumer(fragment);
    }

    @Override
    public void call(Object value) {
        fragment.onListLoaded((ArrayList) value);
    }
}
