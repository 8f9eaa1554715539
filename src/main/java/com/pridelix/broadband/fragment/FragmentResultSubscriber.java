/*
 * Subscriber that, after the SimpleSubscriber handling, hides the given fragment's progress dialog
 * and loading view on each result or error, and hands errors to showLoadError.
 */
package com.pridelix.broadband.fragment;

import com.pridelix.broadband.util.SimpleSubscriber;

public class FragmentResultSubscriber<T> extends SimpleSubscriber<T> {
    final BaseFragment fragment;
    public FragmentResultSubscriber(BaseFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        fragment.hideProgressDialog();
        fragment.hideLoading();
        fragment.showLoadError(e);
    }

    @Override
    public void onNext(T t) {
        super.onNext(t);
        fragment.hideProgressDialog();
        fragment.hideLoading();
    }
}
