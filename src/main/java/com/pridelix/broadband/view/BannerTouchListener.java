/*
 * Pauses auto-play while a finger is on the banner and resumes it on release. A release counts as
 * a click on the current item unless the finger moved more than 10 pixels on either axis since the
 * press. onTouch returns false, so the pager still receives the events and can scroll.
 */
package com.pridelix.broadband.view;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    int downX;
    int downY;
    /**
     * Set true once movement passes the threshold; a true value suppresses onItemClick on
     * ACTION_UP.
     */
    boolean isClick;
    final BannerView banner;

    BannerTouchListener( BannerView banner) {
        this.banner = banner;
        this.isClick = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch ( event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                isClick = false;
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                banner.stopAutoPlay();
                break;
            }
            case MotionEvent.ACTION_UP: {
                banner.resumeAutoPlay();
                if ( !isClick && banner.items != null && banner.items.size() > 0) {
                    Object item = banner.items.get( banner.getRealPosition( banner.currentPosition));
                    banner.onItemClick( item);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int dx =  (int) event.getRawX() - downX;
                int dy = (int) event.getRawY() - downY;
                // Example: press at x=100 and move to x=115 gives dx=15, which is over 10, so the
                // gesture is treated as a drag.
                if ( Math.abs( dx) > 10 || Math.abs( dy) > 10) {
                    isClick = true;
                }
                break;
            }
        }
        return false;
    }
}
