/*
 * Shows a three-page swipeable guide with a row of dot indicators. It then opens MainActivity, or
 * just closes when the launching intent has ONLY_FINISH set to true. onCreate finds the pager and
 * the dot container and adds a touch listener. setupPages then builds the dots, attaches the
 * adapter and registers PageIndicatorListener, which keeps onLastPage current. A left swipe on the
 * last page and that page's button both leave through goToMainOrFinish.
 */
package com.pridelix.broadband.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.BaseActivity;
import com.pridelix.broadband.activity.MainActivity;
import com.pridelix.broadband.view.ThrottledClickListener;

public class SplashActivity extends BaseActivity {
    /**
     * Written by PageIndicatorListener and read by the touch listener to decide whether a left
     * swipe exits.
     */
    boolean onLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pageIndicatorLayout = (LinearLayout) findViewById(R.id.frame_pages);


        // Records the raw position on ACTION_DOWN and measures the movement on ACTION_UP. dx stays
        // 0 for every other action, so only lifting the finger can trigger an exit.
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent touchevent) {
                boolean consumed = false;
                int dx = 0, dy = 0; //差分

                switch (touchevent.getAction()) {
                    // when user first touches the screen we get x and y coordinate
                    case MotionEvent.ACTION_DOWN: {
                        touchDownX = (int) touchevent.getRawX();
                        touchDownY = (int) touchevent.getRawY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        dx = (int) touchevent.getRawX() - touchDownX;
                        dy = (int) touchevent.getRawY() - touchDownY;

                        break;
                    }
                }

                // 在最后一页向左滑动超过10像素
                if (onLastPage && dx < -10) {
                    goToMainOrFinish();
                    consumed = true;
                }

                return consumed;
            }

        });

        // Must run after both views are found, because it fills pageIndicatorLayout and sets
        // viewPager's adapter.
        setupPages();

    }

    /**
     * Raw screen coordinates of the last ACTION_DOWN, kept between touch events.
     */
    int touchDownX, touchDownY;

    private ViewPager viewPager;
    /**
     * 页面指示器容器
     */
    LinearLayout pageIndicatorLayout;
    /**
     * Used for the adapter's count and for the dot loop. pageImageRes has distinct images only for
     * positions 0 to 2.
     */
    private final int pageCount = 3;

    /**
     * 得到图片ID
     */
    private int pageImageRes(int position) {
        int imageRes;

        switch (position) {
            case 0:
                imageRes = R.mipmap.scree1;
                break;
            case 1:
                imageRes = R.mipmap.scree2;
                break;
            case 2:
                imageRes = R.mipmap.scree3;
                break;
            // Any position outside 0 to 2 falls back to the first image.
            default:
                imageRes = R.mipmap.scree1;
        }
        return imageRes;
    }

    /**
     * Each page is inflated from R.layout.view1, and only the page at pageCount - 1 shows the
     * start button.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public Object instantiateItem(View collection, int position) {

            View view1 = LayoutInflater.from(SplashActivity.this).inflate(R.layout.view1, null);
            ImageView imageView = (ImageView) view1.findViewById(R.id.guide);
            if (position == pageCount - 1) {
                final Button btnStart = (Button) view1.findViewById(R.id.start);
                // With ONLY_FINISH the button reads 返回, which matches goToMainOrFinish only
                // closing this screen.
                if (getIntentExtras() != null && getIntentExtras().getBoolean("ONLY_FINISH", false)) {
                    btnStart.setText("返回");
                }
                btnStart.setVisibility(View.VISIBLE);
                btnStart.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        super.onViewClick(v);
                        goToMainOrFinish();
                    }
                });

            }

            imageView.setImageResource(pageImageRes(position));
            ((ViewPager) collection).addView(view1);

            return view1;
        }

        @Override
        public void destroyItem(View collection, int position, Object view) {
            ((ViewPager) collection).removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so comparing identity is enough.
            return view == object;
        }

        public int getCount() {
            return pageCount;
        }
    };

    /**
     * Both branches finish this activity, but only the normal path opens MainActivity first.
     */
    final void goToMainOrFinish() {
        if (getIntentExtras() != null && getIntentExtras().getBoolean("ONLY_FINISH", false)) {
            finish();
        } else {
            Intent i = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(i);
            finish();
        }
    }

    public void setupPages() {
        // pages indicator
        LinearLayout.LayoutParams lp = null;
        // With three pages, dot 0 starts lit and dots 1 and 2 get a 10 px left margin that spaces
        // them apart.
        for (int i = 0; i < pageCount; i++) {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView img = new ImageView(this);
            if (i == 0) {
                img.setBackgroundResource(R.mipmap.guide_page_on);
            } else {
                lp.leftMargin = 10;
                img.setBackgroundResource(R.mipmap.guide_page);
            }

            pageIndicatorLayout.addView(img, lp);
        }

        viewPager.setAdapter(pagerAdapter);
        // pages触发后跟着切换indicator
        viewPager.setOnPageChangeListener(new PageIndicatorListener(this));
    }



}
