package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * This toggles the confirm button as the soft keyboard appears and disappears.
 */
class OpenBookingFragment$4 implements ViewTreeObserver.OnGlobalLayoutListener {
    final OpenBookingFragment fragment;

    OpenBookingFragment$4(OpenBookingFragment fragment) {
        this.fragment = fragment;
    }

    final void showConfirmButton(String s) {
        fragment.btnBookingComfirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGlobalLayout() {
        // This runs on every layout pass, so it must stay cheap.
        InputMethodManager inm = (InputMethodManager) fragment.getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // A true result means the keyboard was up. It is shown again for the three inputs and the
        // confirm button stays hidden.
        if (inm.hideSoftInputFromWindow(fragment.etOpenBookingPhone.getWindowToken(), 0)) {
            inm.showSoftInput(fragment.etOpenBookingPhone, 0);
            inm.showSoftInput(fragment.etOpenBookingAddress, 0);
            inm.showSoftInput(fragment.etOpenBookingName, 0);
            fragment.btnBookingComfirm.setVisibility(View.GONE);
        } else {
            // With no keyboard, the button reappears after a 10-microsecond delay. The
            // subscription is registered with addDestroySubscription.
            fragment.addDestroySubscription(Observable.just("")
                    .delay(10, TimeUnit.MICROSECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showConfirmButton));
        }
    }
}
