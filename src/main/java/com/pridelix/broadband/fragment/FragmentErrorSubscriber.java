package com.pridelix.broadband.fragment;

import com.pridelix.broadband.util.SimpleSubscriber;

/**
 * Same as FragmentResultSubscriber, except that errors are reported through showErrorMessage (a toast) instead of
 * showLoadError.
 */
public class FragmentErrorSubscriber<T> extends SimpleSubscriber<T> {
    final BaseFragment fragment;
    public FragmentErrorSubscriber(BaseFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        fragment.hideProgressDialog();
        fragment.hideLoading();
        fragment.showErrorMessage(e);
    }

    @Override
    public void onNext(T t) {
        super.onNext(t);
        fragment.hideProgressDialog();
        fragment.hideLoading();
    }
}
