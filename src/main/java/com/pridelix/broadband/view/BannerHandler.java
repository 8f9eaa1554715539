/*
 * Drives the banner's auto-play loop. Each message with what 1 moves the shared currentPosition
 * one page forward and scrolls the pager there. It then calls startAutoPlay to post the next
 * message, and this repeats until stopAutoPlay removes the pending one.
 */
package com.pridelix.broadband.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class BannerHandler<T> extends Handler {
    /**
     * Held weakly, so a pending delayed message doesn't keep the banner reachable; once the banner
     * is gone, messages are ignored.
     */
    WeakReference<BannerView<T>> bannerRef;

    public BannerHandler( BannerView<T> banner) {
        this.bannerRef = new WeakReference<BannerView<T>>( banner);
    }

    @Override
    public void handleMessage( Message msg) {
        BannerView<T> banner = bannerRef.get();
        if ( banner != null) {
            switch ( msg.what) {
                case 1: {
                    banner.currentPosition++;

                    // With two or more items the adapter reports Integer.MAX_VALUE pages, so the
                    // position wraps back to page 0 there.
                    if ( banner.currentPosition == Integer.MAX_VALUE) {
                        banner.currentPosition = 0;
                    }

                    banner.pager.setCurrentItem( banner.currentPosition, true);
                    banner.startAutoPlay();
                    break;
                }
            }
        }
    }
}
