/*
 * Keeps SplashActivity's dot indicators in step with its ViewPager and records whether the last
 * page is showing. It writes the activity's package-visible onLastPage and pageIndicatorLayout
 * fields directly, and only onPageSelected does any work.
 */
package com.pridelix.broadband.activity.login;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.pridelix.broadband.R;

public class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    final SplashActivity activity;

    public PageIndicatorListener(SplashActivity mainActivity) {
        activity = mainActivity;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        //记录当前是否在最后一页
        top:
        if (true) {
            // The touch listener in SplashActivity reads this to allow a swipe to exit. With three
            // dots it is true only at position 2.
            activity.onLastPage = position == activity.pageIndicatorLayout.getChildCount() - 1;
            // 设置indicator
            if (position >= activity.pageIndicatorLayout.getChildCount()) {
                break top;
            }
            ImageView img = (ImageView) activity.pageIndicatorLayout.getChildAt(position);
            img.setBackgroundResource(R.mipmap.guide_page_on);
            // Only the two neighbours are dimmed, which relies on the previously lit dot being
            // adjacent. For example, selecting 1 lights dot 1 and dims dots 0 and 2.
            if (position - 1 >= 0) {
                img = (ImageView) activity.pageIndicatorLayout.getChildAt(position - 1);
                img.setBackgroundResource(R.mipmap.guide_page);
            }

            if (position < activity.pageIndicatorLayout.getChildCount() - 1) {
                img = (ImageView) activity.pageIndicatorLayout.getChildAt(position + 1);
                img.setBackgroundResource(R.mipmap.guide_page);
            }

        }

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

}
