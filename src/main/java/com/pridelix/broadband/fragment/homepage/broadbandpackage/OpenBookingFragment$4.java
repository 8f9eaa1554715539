package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.content.Context;
import android.graphics.Rect;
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
    private int maxVisibleHeight;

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
        Rect visibleFrame = new Rect();
        fragment.etOpenBookingPhone.getRootView().getWindowVisibleDisplayFrame(visibleFrame);
        int visibleHeight = visibleFrame.height();
        if (visibleHeight > maxVisibleHeight) {
            maxVisibleHeight = visibleHeight;
        }
        // A smaller visible frame than the largest seen means the keyboard is up. It is kept shown
        // for the three inputs and the confirm button stays hidden.
        if (visibleHeight < maxVisibleHeight) {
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
