/*
 * Rx mapping step that casts each incoming value to Long and returns the held fragment's fetchList
 * result for that id; a value of any other type fails the cast.
 */
package com.pridelix.broadband.fragment.homepage.router;

import rx.functions.Func1;

final class SurfNetIdMapper implements Func1 {
    private final SurfNetListFragment fragment;

    private SurfNetIdMapper(SurfNetListFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(SurfNetListFragment fragment) {
        return new SurfNetIdMapper(fragment);
    }

    @Override
    public Object call(Object value) {
        return fragment.fetchList((Long) value);
    }
}
