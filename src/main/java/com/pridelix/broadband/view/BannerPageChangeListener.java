/*
 * Keeps BannerView.currentPosition in step with whichever page becomes selected. It lights the
 * matching indicator dot when there are at least two items.
 */
package com.pridelix.broadband.view;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final BannerView banner;

    BannerPageChangeListener(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        banner.currentPosition = position;
        // Dots are built only for two or more items, so a single-item banner skips this.
        if ( banner.items != null && banner.items.size() > 1) {
            banner.selectIndicator( banner.getRealPosition( banner.currentPosition));
        }
    }

}
